/*
 * Shows the launch screen and routes the app to a first screen chosen by the launching intent's
 * action. onCreate reads that action as a ScanType2 name into pendingAction. When it parses,
 * onCreate also logs an at_push_clicked analytics event with the action and the optional type and
 * raw extras. onViewCreated either routes at once for a restart action or fills in the version
 * text and progress maximum before launching the routing. navigateByAction does the routing and
 * only acts while the splash destination is current, so a call made after navigation has left the
 * splash screen does nothing.
 */
package com.utils.antivirustoolkit.ui.splash

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.dispatch.DispatchRunnable
import app.ui.binding.ProgressCircleBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.licenses.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AppUtils
import app.scan.ScanType2
import app.splash.coroutines.BaseSplashFragment
import app.splash.coroutines.ProgressState

class SplashFragment : BaseSplashFragment() {

    lateinit var viewModel: ProgressState
    lateinit var binding: ProgressCircleBinding

    lateinit var mainViewModel: MainViewModel

    /**
     * Stays null when the intent has no action or the action is not a ScanType2 constant name;
     * onViewCreated and navigateByAction both read it.
     */
    var pendingAction: ScanType2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val activity = activity
            // Check if the activity was launched from a notification
            val action = activity?.intent?.action // Get the action from the intent
            // valueOf throws IllegalArgumentException for any other string, and the catch below
            // swallows it, leaving pendingAction null.
            if (action != null) {
                // The action carries the name of a ScanType2 constant
                pendingAction = ScanType2.valueOf(action)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = activity?.intent
        val firebaseAnalytics = Firebase.analytics
        val action = intent?.action
        // Analytics runs only for an action that parsed, so a launch with an unknown action logs
        // nothing.
        if (pendingAction != null && action != null) {
            try {
                val type = intent?.getStringExtra("type")
                val raw = intent?.getStringExtra("raw")

                // Absent extras are skipped rather than stored, so the event carries one to three
                // string parameters; an intent with only type, for example, gives name and type.
                val details = hashMapOf<String, String>()
                details["name"] = action
                type?.let {
                    details["type"] = it
                }
                raw?.let {
                    details["raw"] = it
                }
                val params = Bundle()
                details.forEach { (key, value) -> params.putString(key, value) }
                firebaseAnalytics.logEvent("at_push_clicked", params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // UI setup
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        viewModel = ViewModelProvider(this)[ProgressState::class.java]

        // Get shared Activity-scoped ViewModel
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        binding.lifecycleOwner = this

        // Dark status bar icons on the light background
        val decorView = requireActivity().window.decorView
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if this is a restart request
        val intent = activity?.intent
        val action = intent?.action
        if (action == "restart") {
            // Skip the rest of the initialization
            // Navigate to specific fragment based on the pendingAction
            navigateByAction()
            return  // Skip onViewCreated execution
        }

        // The 1.0 default survives only a NameNotFoundException; any returned package info
        // replaces it with that info's versionName.
        var versionName: String? = "1.0"
        try {
            val packageInfo = context?.packageManager?.getPackageInfo(
                context?.packageName ?: "", 0)
            versionName = packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Keep the default version name
        }

        binding.appVersionText.setText("App version $versionName")
        binding.progressBar.progressMax = 100f

        // Launched in the view lifecycle scope, which is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            navigateByAction()
        }

        // DEVICE_INFO and DEVICE_MEMORY get a second routing attempt through showStartupDialog;
        // the destination check in navigateByAction makes it return if the first attempt already
        // navigated.
        if (pendingAction == ScanType2.DEVICE_INFO) {
            showStartupDialog()
        }
        if (pendingAction == ScanType2.DEVICE_MEMORY) {
            showStartupDialog()
        }
    }

    fun showStartupDialog() {
        val activity = requireActivity()
        val onReady: () -> Unit = {
            if (!activity.isFinishing) navigateByAction()
        }
        // The work is switched back to the main thread, and the isAdded check skips it if the
        // fragment was detached in the meantime; onReady also checks that the activity is not
        // finishing.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                if (isAdded) onReady()
            }
        }
    }

    fun navigateByAction() {
        try {
            // The cast throws if the host is null or not MainActivity, and the catch at the end
            // turns that into a printed stack trace with no navigation.
            val activity = activity as MainActivity

            activity.applyLanguageSettings()

            val navController = findNavController()
            // A null destination, or any destination other than splashFragment, means navigation
            // already happened, so the method returns.
            val currentDestination = navController.currentDestination

            // Prevent duplicate navigation
            if (currentDestination?.id != R.id.splashFragment) return
            // ANTIVIRUS and JUNK also require the ALREADY_AGREED_1 preference to be true, and a
            // missing context counts as not agreed. The other listed types navigate straight to
            // their screen. Null and unlisted types, like the refused cases, post DispatchRunnable
            // kind 13 to the view, which runs after the current message and does nothing if the
            // view is already gone.
            when (pendingAction) {
                ScanType2.ANTIVIRUS -> {
                    // Opens the antivirus screen only when MainViewModel is not active and the
                    // user has already agreed. Otherwise the first-run router
                    // (DispatchRunnable kind 13) picks the intro or the dashboard.
                    if (!mainViewModel.isActive() && context?.let { AppUtils.getBooleanPref(it, "ALREADY_AGREED_1") } == true)
                        navController.navigate(R.id.antivirusFragment)
                    else view?.post(DispatchRunnable(this, 13))
                }
                ScanType2.BATTERY_INFO -> navController.navigate(R.id.action_splashFragment_to_infoBatteryFragment)
                ScanType2.DEVICE_INFO -> navController.navigate(R.id.action_splashFragment_to_infoDeviceFragment)
                ScanType2.JUNK -> {
                    if (context?.let { AppUtils.getBooleanPref(it, "ALREADY_AGREED_1") } == true) {
                        // The Event is set before navigating, so it is already in place when the
                        // junk screen opens.
                        mainViewModel.resultLiveData.value = Event(true)
                        navController.navigate(R.id.action_splashFragment_to_junkFragment)
                    }
                    else view?.post(DispatchRunnable(this, 13))
                }
                ScanType2.APP_MONITORING -> navController.navigate(R.id.action_splashFragment_to_appsMonitoringFragment)
                ScanType2.WIFI_INFO -> navController.navigate(R.id.action_splashFragment_to_infoWifiFragment)
                ScanType2.DEVICE_MEMORY -> navController.navigate(R.id.action_splashFragment_to_infoMemoryFragment)
                ScanType2.SENSORS_CALIBRATION -> navController.navigate(R.id.action_splashFragment_to_sensorCalibrationFragment)
                else -> view?.post(DispatchRunnable(this, 13))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
