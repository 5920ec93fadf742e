/*
 * Lets the user set five privacy switches, four for Firebase Analytics consent types and one for
 * analytics collection itself. onViewCreated first seeds each switch from the
 * "settings_toolkit_av" preferences, defaulting to true when nothing is stored. It then fills in
 * titles and descriptions and attaches a listener to each switch. applyConsent reads the live
 * switch states, sends them to Firebase Analytics and saves each one under its preference key. The
 * binding is lateinit, so applyConsent only works after onCreateView has run.
 */
package com.utils.antivirustoolkit.ui.about

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.about.SwitchListener
import app.battery.DelayedTaskRunner
import app.background.MainViewModel
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import prefs.AppUtils
import app.scan.ScanType2
import app.ui.SwitchClickListener
import app.ui.binding.FragmentAboutDataSettingsBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.R

class AboutDataSettingsFragment : Fragment() {
    lateinit var binding: FragmentAboutDataSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the lateinit field that onViewCreated and applyConsent both read; accessing it
        // before this line throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_data_settings, container, false)

        val activity = requireActivity()
        val main = ViewModelProvider(activity).get(MainViewModel::class.java)
        binding.toolbar.model = ScanType2.DEVICE_INFO
        binding.lifecycleOwner = this
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        app.log.setLightStatusBar(activity)
        // Pads the root so its content sits between the status bar and the navigation bar.
        binding.root.setPadding(0, getStatusBarHeight(activity), 0, getNavigationBarHeight(activity))

        // Firebase Analytics Collection
        binding.analyticsFirebase.toggle.isChecked =
        requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean(
            "analyticsFirebase", true)
        // Analytics Storage
        binding.analyticsStorage.toggle.isChecked =
        requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean(
            "analyticsStorage", true)
        // Ad Storage
        binding.adStorage.toggle.isChecked =
        requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean(
            "adStorage", true)
        // Ad User Data
        binding.adUserData.toggle.isChecked =
        requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean(
            "adUserData", true)
        // Ad Personalization Signals
        binding.adPersonalization.toggle.isChecked =
        requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean(
            "adPersonalization", true)

        // Runs DelayedTaskRunner(this, 13) on the main thread 100 ms later, after the rest of this
        // setup has finished.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedTaskRunner(this, 13), 100)

        binding.toolbar.demoMode.visibility = View.GONE

        binding.toolbar.button.setOnClickListener(SwitchClickListener(this, 5))

        binding.analyticsFirebase.title.text = getString(R.string.about_firebase_analytics_collection)
        binding.analyticsFirebase.description.text = getString(R.string.about_firebase_analytics_collection_desc)
        // Listeners are attached only after the switches were seeded from preferences, so
        // restoring the stored values does not fire them. Each switch gets its own index from 0 to
        // 4, in the order the switches are set up.
        binding.analyticsFirebase.toggle.setOnCheckedChangeListener(SwitchListener(this, 0))

        binding.analyticsStorage.title.text = getString(R.string.about_analytics_storage)
        binding.analyticsStorage.description.text = getString(R.string.about_analytics_storage_desc)
        binding.analyticsStorage.toggle.setOnCheckedChangeListener(SwitchListener(this, 1))

        binding.adStorage.title.text = getString(R.string.about_ad_storage)
        binding.adStorage.description.text = getString(R.string.about_ad_storage_desc)
        binding.adStorage.toggle.setOnCheckedChangeListener(SwitchListener(this, 2))

        binding.adUserData.title.text = getString(R.string.about_ad_user_data)
        binding.adUserData.description.text = getString(R.string.about_ad_user_data_desc)
        binding.adUserData.toggle.setOnCheckedChangeListener(SwitchListener(this, 3))

        binding.adPersonalization.title.text = getString(R.string.about_ad_personalization_signals)
        binding.adPersonalization.description.text = getString(R.string.about_ad_personalization_signals_desc)
        binding.adPersonalization.toggle.setOnCheckedChangeListener(SwitchListener(this, 4))
    }

    /**
     * Apply consent settings for ad storage, collection, and personalization, and store them.
     */
    fun applyConsent() {
        // Reads the switches rather than the stored preferences, so the consent applied matches
        // what the screen shows when the call is made.
        val analyticsFirebase = binding.analyticsFirebase.toggle.isChecked
        val gAnalyticsStorage = binding.analyticsStorage.toggle.isChecked
        val gAdStorage = binding.adStorage.toggle.isChecked
        val gAdUserData = binding.adUserData.toggle.isChecked
        val gAdPersonalization = binding.adPersonalization.toggle.isChecked
        // Example: with only adStorage off, the map holds AD_STORAGE as DENIED and
        // ANALYTICS_STORAGE, AD_USER_DATA and AD_PERSONALIZATION as GRANTED.
        val gConsentSettings = mutableMapOf<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
        gConsentSettings[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = if (gAnalyticsStorage) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        gConsentSettings[FirebaseAnalytics.ConsentType.AD_STORAGE] = if (gAdStorage) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        gConsentSettings[FirebaseAnalytics.ConsentType.AD_USER_DATA] = if (gAdUserData) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        gConsentSettings[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = if (gAdPersonalization) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        Firebase.analytics.setConsent(gConsentSettings)
        // The analyticsFirebase switch is left out of the consent map and only turns analytics
        // collection on or off.
        Firebase.analytics.setAnalyticsCollectionEnabled(analyticsFirebase)

        // Uses the same five key names that onViewCreated reads back. requireContext throws if the
        // fragment is no longer attached.
        AppUtils.setBooleanPref(requireContext(), "analyticsFirebase", analyticsFirebase)
        AppUtils.setBooleanPref(requireContext(), "analyticsStorage", gAnalyticsStorage)
        AppUtils.setBooleanPref(requireContext(), "adStorage", gAdStorage)
        AppUtils.setBooleanPref(requireContext(), "adUserData", gAdUserData)
        AppUtils.setBooleanPref(requireContext(), "adPersonalization", gAdPersonalization)
    }
}
