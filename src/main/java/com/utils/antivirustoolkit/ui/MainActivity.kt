package com.utils.antivirustoolkit.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.room.DispatchLambda
import androidx.room.g
import ads.AdManager
import app.appinfo.AppInfoHelper
import app.background.ActionFunction
import app.background.AdViewBinder
import app.background.BackgroundTask
import app.background.CheckedChangeListener
import app.background.ClickHandler
import app.background.ClickListener
import app.background.DeferredAction
import app.background.DestinationListener
import app.background.ExitCallback
import app.background.InjectedActivity
import app.background.MainActivityCallback
import app.background.MainViewModel
import app.background.RemoteConfigListener
import app.callbacks.Callback1
import app.cloud.SectionUtils
import app.licenses.Event
import app.permissions.PermissionIntroType
import app.scan.ScanType2
import app.storage.StatusModel
import app.types.ScanType
import app.ui.NotificationTypeAFragment
import app.ui.NotificationTypeBFragment
import app.ui.NotificationTypeDDialog
import app.ui.NotificationTypeDialogFragment
import app.ui.NotificationTypeEDialog
import app.ui.NotificationTypeFDialog
import app.ui.binding.DialogBinding
import app.ui.binding.HostContainerBinding
import app.ui.permission.BatteryPermissionFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.notifications.BootReceiver
import com.utils.antivirustoolkit.ui.notifications.NotificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ProgressType
import java.util.EnumMap
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The app's only activity. It hosts the navigation graph in R.id.hostContainer (the splash is the
 * start destination and reads this activity's intent action), owns the activity-scoped
 * MainViewModel, and serves the screens: permissions, the notification flow, the policy, rating
 * and exit dialogs, remote config, ads and the app language.
 */
class MainActivity : InjectedActivity() {

    lateinit var binding: HostContainerBinding
    lateinit var navController: NavController

    /** Activity-scoped; the fragments get the same instance through ViewModelProvider(activity). */
    val viewModel: MainViewModel by viewModels()

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    /** Holds the dialog on screen, the exit dialog or the rating dialog, so only one is built. */
    var exitDialog: androidx.appcompat.app.AlertDialog? = null

    /** The last screen label mirrored from the navigation (MainActivityCallback kind 2). */
    var currentText: String? = null

    // Set by MainActivityCallback kinds 4 and 5 before their background tasks run.
    var notifyActivity: Activity? = null
    var batteryActivity: Activity? = null

    // Debounce handlers of the exit_screen and exit_section records (DelayedTask).
    @JvmField
    var mainHandler: Handler? = null
    @JvmField
    var handler: Handler? = null

    /** Set by ExitCallback once the exit dialog has been answered, so back is not asked again. */
    @JvmField
    var backPressedOnce = false

    /** True for 2 s after a first back press on the dashboard; DeferredAction kind 3 clears it. */
    var backPressed = false

    /** Cleared by DeferredAction's default kind. */
    var extraData2 = false

    /** The battery-optimization sheet is offered at most once per start. */
    var batteryRequestShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DEMO (activeState) unless the permission screens' checks all pass: storage, usage access, autostart.
        viewModel.activeState.value =
            !(hasStoragePermission() && hasUsageStatsPermission() && AppInfoHelper(this).isVendorAutoStartAllowed())
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
        setContentView(binding.root)

        firebaseAnalytics = Firebase.analytics

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.hostContainer) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(DestinationListener(this))
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.dashboardFragment) checkBatteryOptimization()
        }

        // The screen label and section feed the exit_screen / exit_section records, the two
        // events start the junk and file-manager background tasks, and the dashboard's visit
        // count opens the rating dialog.
        viewModel.messageLiveData.observe(this, Observer(MainActivityCallback(this, 2)))
        viewModel.titleLiveData.observe(this, Observer(MainActivityCallback(this, 3)))
        viewModel.resultLiveData.observe(this, Observer(MainActivityCallback(this, 4)))
        viewModel.statusLiveData.observe(this, Observer(MainActivityCallback(this, 5)))
        viewModel.stepLiveData.observe(this, Observer(MainActivityCallback(this, 8)))

        // Type 0 settles the ad provider and starts ads, type 1 copies the flags.
        val config = Firebase.remoteConfig
        config.setConfigSettingsAsync(remoteConfigSettings { g(4).invoke(this) })
        @Suppress("UNCHECKED_CAST")
        val fetch = config.fetchAndActivate() as Task<Any>
        fetch.addOnCompleteListener(RemoteConfigListener(config, this, 0))
        fetch.addOnCompleteListener(RemoteConfigListener(config, this, 1))

        // Storage figures for the permission intro (showStorageInfo).
        lifecycleScope.launch(Dispatchers.IO) {
            BackgroundTask(0, this@MainActivity).run()
        }
    }

    /**
     * A notification or widget tap while the app runs: the splash reads the action from the
     * activity's intent, so the new intent is kept and the splash is shown again to act on it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent?.action != null) {
            navController.navigate(
                R.id.splashFragment,
                null,
                NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
            )
        }
    }

    /**
     * On the dashboard, back shows the exit dialog when remote config enables it; otherwise a
     * second press within 2 s leaves the app. Every other screen pops as usual.
     */
    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.dashboardFragment && !backPressedOnce) {
            if (viewModel.screenFlow) {
                showExitDialog(true)
                return
            }
            if (!backPressed) {
                backPressed = true
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed(DeferredAction(this, 3), 2000)
                return
            }
            // The intro and permission screens navigate to the dashboard and stay under it.
            handleBackToExit()
            return
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 345 is the notification request of MainActivityCallback kind 0. Each answer is counted;
        // from the second one on, the flow sends the user to the settings screen instead.
        if (requestCode == 345) {
            val prefs = getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
            prefs.edit().putLong(
                "NOTIFICATION_PERMISSION_REQUESTED",
                prefs.getLong("NOTIFICATION_PERMISSION_REQUESTED", 0) + 1
            ).apply()
            // Logs the grant and starts the service only when the permission was given.
            DeferredAction(this, 2).run()
        }
    }

    // ---- Navigation -------------------------------------------------------------------------

    /** The permission intro variant is chosen by remote config (permission_intro_type). */
    fun navigateToPermissionIntro() {
        if (viewModel.mode == PermissionIntroType.A) {
            navController.navigate(R.id.permissionIntroAFragment)
        } else {
            navController.navigate(R.id.permissionIntroFragment)
        }
    }

    /** The fallback of the back buttons: the dashboard as the only screen on the back stack. */
    fun navigateToDashboard() {
        navController.navigate(
            R.id.dashboardFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    /**
     * Opens a section the way the dashboard does: the scans and info screens through the
     * progress screen, antivirus and junk only outside DEMO mode (antivirus after the policy).
     * fromExitDialog is true from the exit dialog and false from a result screen's
     * recommendation; both open the section the same way.
     */
    fun openSection(section: ScanType2, fromExitDialog: Boolean) {
        when (section) {
            ScanType2.ABOUT -> navController.navigate(R.id.aboutFragment)
            ScanType2.SENSORS_CALIBRATION -> navController.navigate(R.id.sensorCalibrationFragment)
            ScanType2.ANTIVIRUS -> {
                if (viewModel.isActive()) {
                    navigateToPermissionIntro()
                } else if (!getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
                        .getBoolean("ALREADY_AGREED_1", false)
                ) {
                    // The antivirus screen opens once the policy is accepted.
                    showPolicyDialog(DispatchLambda(navController, 6))
                } else {
                    navController.navigate(R.id.antivirusFragment)
                }
            }
            ScanType2.JUNK -> {
                if (viewModel.isActive()) {
                    navigateToPermissionIntro()
                } else {
                    viewModel.resultLiveData.value = Event(true)
                    openProgress(ProgressType.JUNK_SCAN)
                }
            }
            ScanType2.FILE_MANGER -> {
                viewModel.statusLiveData.value = Event(true)
                openProgress(ProgressType.FILE_MANGER)
            }
            ScanType2.DEVICE_INFO -> openProgress(ProgressType.DEVICE_INFO)
            ScanType2.APP_MONITORING -> openProgress(ProgressType.APP_MONITORING)
            ScanType2.DEVICE_MEMORY -> openProgress(ProgressType.DEVICE_MEMORY)
            ScanType2.BATTERY_INFO -> openProgress(ProgressType.BATTERY_INFO)
            ScanType2.WIFI_INFO -> openProgress(ProgressType.WIFI_INFO)
        }
    }

    private fun openProgress(type: ProgressType) {
        navController.navigate(R.id.progressFragment, bundleOf("type" to type.name))
    }

    /** ExitCallback's exit: the app closes. */
    fun handleBackToExit() {
        finish()
    }

    /** ExitCallback's exit from a section screen: back to the dashboard. */
    fun handleBackToDashboard() {
        navigateToDashboard()
    }

    /**
     * The exit dialog (dialog_on_back): it suggests one section before leaving. Its answers go
     * to ExitCallback: the action button opens the section, the exit button leaves, and
     * cancelling it (back) leaves as well; the close button only closes it.
     */
    fun showExitDialog(finishAfter: Boolean) {
        val section = ScanType2.values().filter { it != ScanType2.ABOUT }.random()
        val callback = ExitCallback(this, finishAfter, section)
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog).create()
        val dialogBinding: DialogBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_on_back, null, false)
        SectionUtils.setSectionTitle(dialogBinding.title, section)
        SectionUtils.setSectionDescription(dialogBinding.description, section)
        SectionUtils.setSectionIcon(dialogBinding.icon, section)
        dialogBinding.actionButton.setOnClickListener {
            dialog.dismiss()
            callback.invoke(false, false)
        }
        dialogBinding.exitButton.setOnClickListener {
            dialog.dismiss()
            callback.invoke(false, true)
        }
        dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.setOnCancelListener { callback.invoke(true, false) }
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setView(dialogBinding.root)
        exitDialog = dialog
        dialog.show()
    }

    // ---- Permissions ------------------------------------------------------------------------

    /** All-files access from Android 11 on, the storage permissions before. */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /** The permission screens check again on resume, so the answer is not awaited here. */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivity(
                Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:$packageName")
                )
            )
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                344
            )
        }
    }

    fun hasUsageStatsPermission(): Boolean {
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName)
        } else {
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName)
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** Notifications need a runtime permission from Android 13 on only. */
    fun hasNotificationPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** The runtime prompt; the answer arrives in onRequestPermissionsResult under 345. */
    fun requestNotificationPermission() {
        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 345)
    }

    /** Asks only while the permission is missing (and falls back to settings after two answers). */
    fun requestNotificationPermissionIfNeeded() {
        MainActivityCallback(this, 0).invoke(true)
    }

    /**
     * With the permission the notification service starts at once; without it, the sheet chosen
     * by remote config (notification_request_type) asks for it, and BASE asks directly.
     */
    fun checkNotificationPermission() {
        if (hasNotificationPermission()) {
            startNotificationService()
            return
        }
        val callback = MainActivityCallback(this, 0)
        when (viewModel.scanType) {
            ScanType.BASE -> callback.invoke(true)
            ScanType.A -> NotificationTypeAFragment().also { it.viewModel = callback }
                .show(supportFragmentManager, "NotificationTypeA")
            ScanType.B -> NotificationTypeBFragment().also { it.viewModel = callback }
                .show(supportFragmentManager, "NotificationTypeB")
            ScanType.C -> NotificationTypeDialogFragment().also { it.dismissCallback = callback }
                .show(supportFragmentManager, "NotificationTypeC")
            ScanType.D -> NotificationTypeDDialog().also { it.presenter = callback }
                .show(supportFragmentManager, "NotificationTypeD")
            ScanType.E -> NotificationTypeEDialog().also { it.presenter = callback }
                .show(supportFragmentManager, "NotificationTypeE")
            ScanType.F -> NotificationTypeFDialog().also { it.presenter = callback }
                .show(supportFragmentManager, "NotificationTypeF")
        }
    }

    /**
     * On reaching the dashboard, once per start: when remote config asks (battery_optimization_request)
     * and the app is still battery-optimized, the sheet asks for the exemption.
     */
    fun checkBatteryOptimization() {
        if (batteryRequestShown || !viewModel.setShowInstall ||
            (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
        ) return
        batteryRequestShown = true
        BatteryPermissionFragment().also { it.onGranted = MainActivityCallback(this, 1) }
            .show(supportFragmentManager, "BatteryPermission")
    }

    /** Starts the notification service the way BootReceiver does, unless it already runs. */
    fun startNotificationService() {
        if (!BootReceiver.isServiceRunning(this)) {
            try {
                ContextCompat.startForegroundService(this, Intent(this, NotificationService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ---- Dialogs ----------------------------------------------------------------------------

    /**
     * The policy dialog (dialog_policy). OK is enabled by the agreement box; it stores
     * ALREADY_AGREED_1 and runs the callback. Close stores false.
     */
    fun showPolicyDialog(callback: Callback1) {
        val dialog = AlertDialog.Builder(this, R.style.CustomAlertDialog).create()
        val view = layoutInflater.inflate(R.layout.dialog_policy, null)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val okBtn = view.findViewById<View>(R.id.okBtn)
        val closeBtn = view.findViewById<View>(R.id.closeBtn)
        val agreementCheckbox = view.findViewById<CheckBox>(R.id.policy_agreement)
        val policyText = view.findViewById<TextView>(R.id.policy_text)
        policyText.movementMethod = LinkMovementMethod.getInstance()
        // The text opens the policy screen; its close brings this dialog back (showAfter).
        policyText.setOnClickListener { dialog.dismiss(); navController.navigate(R.id.policyFragment) }
        okBtn.isEnabled = false
        okBtn.alpha = 0.5f
        agreementCheckbox.setOnCheckedChangeListener(CheckedChangeListener(okBtn, 0))
        okBtn.setOnClickListener(ClickListener(this, callback, 0, dialog))
        closeBtn.setOnClickListener(ClickHandler(this, dialog))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // ---- Language ---------------------------------------------------------------------------

    /**
     * Applies the language chosen in the language sheet (FORCED_* prefs, checked in this order)
     * or, when remote config forces it, English. With none of them the system language stays.
     */
    fun applyLanguageSettings() {
        val prefs = getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
        val language = when {
            prefs.getBoolean("FORCED_FILIPINO", false) -> "tl"
            prefs.getBoolean("FORCED_ENGLISH", false) -> "en"
            prefs.getBoolean("FORCED_SPANISH_MX", false) -> "es-MX"
            prefs.getBoolean("FORCED_SPANISH", false) -> "es"
            viewModel.setupRequired -> "en"
            else -> return
        }
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    // ---- Ads --------------------------------------------------------------------------------

    /** Creates the activity's ad manager once, reports paid events, and starts consent and ads. */
    fun initMediationSdk() {
        val adManager = viewModel.analysisResult ?: AdManager().also { viewModel.analysisResult = it }
        adManager.primaryAdSlot = ActionFunction(this, 0)
        adManager.backupAdSlot = ActionFunction(this, 1)
        adManager.checkConsent(this, g(6), g(6))
    }

    /** Shows the loaded native ad in container while owner is alive; no ad hides the container. */
    fun bindAdView(owner: LifecycleOwner, container: FrameLayout) {
        val adManager = viewModel.analysisResult
        if (adManager == null) {
            container.visibility = View.GONE
            return
        }
        adManager.nativeLoaded.observe(
            owner,
            Observer(AdViewBinder(container, Ref.ObjectRef<View?>(), this, adManager, 0))
        )
    }

    // ---- Background results -----------------------------------------------------------------

    /** BackgroundTask kind 0: used size and percentage for the permission intro's figure. */
    fun showStorageInfo(info: EnumMap<StatusModel, String>) {
        viewModel.loadingState.value = Pair(info[StatusModel.USED], info[StatusModel.PERCENTAGE])
    }

    /**
     * MainActivityCallback kinds 6 and 7 hand package lists here; no LiveData in the tree carries
     * such lists, so nothing is observed for them and there is nothing to do with them yet.
     */
    fun handleResults(items: ArrayList<PackageInfo>) {
    }

    companion object {
        /** Read (and not used) by the activity's own callbacks in androidx.room.g and DispatchLambda. */
        const val INITIAL_STATE = 0

        /** Paid-event report of the ad slots (app.background.ActionFunction kinds 0 and 1). */
        @JvmStatic
        fun sendAdRevenue(adValue: AdValue, adUnitId: String) {
            Firebase.analytics.logEvent("ad_revenue", ParametersBuilder().apply {
                param("ad_unit_id", adUnitId)
                param("value_micros", adValue.valueMicros)
                param("currency", adValue.currencyCode)
            }.bundle)
        }

        /**
         * The section of a screen, from its navigation label (the layout name); null for screens
         * outside any section (splash, intro, permissions, dashboard, progress, policy).
         */
        @JvmStatic
        fun sectionFromName(name: String): ScanType2? {
            return when {
                name.startsWith("fragment_junk") -> ScanType2.JUNK
                name.startsWith("fragment_info_device") -> ScanType2.DEVICE_INFO
                name.startsWith("fragment_sensor_calibration") ||
                        name.startsWith("fragment_calibration") -> ScanType2.SENSORS_CALIBRATION
                name.startsWith("fragment_apps_monitoring") -> ScanType2.APP_MONITORING
                name.startsWith("fragment_antivirus") -> ScanType2.ANTIVIRUS
                name.startsWith("fragment_info_memory") -> ScanType2.DEVICE_MEMORY
                name.startsWith("fragment_file_manager") -> ScanType2.FILE_MANGER
                name.startsWith("fragment_info_battery") -> ScanType2.BATTERY_INFO
                name.startsWith("fragment_info_wifi") -> ScanType2.WIFI_INFO
                name.startsWith("fragment_about") -> ScanType2.ABOUT
                else -> null
            }
        }
    }
}
