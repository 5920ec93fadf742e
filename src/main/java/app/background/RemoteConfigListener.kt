/*
 * Handles the completion of a remote config fetch, chosen by type. Type 0 picks the ad provider
 * when the task succeeds, then starts the mediation SDK either way. Any other type copies remote
 * values into the activity's view model and into shared preferences. It then schedules the
 * one-time locale check through DeferredAction kind 1.
 */
package app.background

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ads.AdProvider
import app.permissions.PermissionIntroType
import prefs.AppUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.utils.antivirustoolkit.ui.MainActivity

class RemoteConfigListener(val config: FirebaseRemoteConfig, val activity: MainActivity, val type: Int) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        when (type) {
            0 -> {
                if (task.isSuccessful) {
                    config.getString("mediator")

                    // Success always sets ADMOB here, whatever the config returned.
                    activity.viewModel.adProvider = AdProvider.ADMOB
                }
                // This runs on failure too, so SDK start-up does not depend on the fetch
                // succeeding.
                activity.initMediationSdk()
            }

            else -> {
                // If any getter throws, the remaining steps are skipped, but values already
                // written stay as they are.
                try {

                    val reminderNotificationDelay: Long = config.getLong("notification_delay_h")
                    val notificationActionedEnabled: Boolean = config.getBoolean("notification_actioned_enabled")
                    activity.viewModel.isReady = config.getBoolean("on_start_ad_progress")
                    val forceEnglishTranslation: Boolean = config.getBoolean("force_english_translation")
                    val batteryOptimizationRequest: Boolean = config.getBoolean("battery_optimization_request")
                    val languageSelectionRequest: Boolean = config.getBoolean("language_selection_request")
                    val phLanguageSelectionRequest: Boolean = config.getBoolean("ph_language_selection_request")
                    val exitDialogEnabled: Boolean = config.getBoolean("exit_dialog_enabled")
                    activity.viewModel.enabled = config.getBoolean("on_start_sensors_flow_enabled")
                    // commit writes synchronously, so the value is stored before the next line
                    // runs.
                    activity.getSharedPreferences("settings_2", Context.MODE_MULTI_PROCESS).edit().putBoolean("notification_actioned_enabled", notificationActionedEnabled).commit()
                    // A delay of zero leaves the stored setting unchanged; only non-zero delays
                    // are written.
                    if (reminderNotificationDelay != 0L) com.bumptech.glide.putLongSetting(activity, "notification_delay", reminderNotificationDelay)

                    var notificationRequestType = config.getString("notification_request_type")
                    activity.viewModel.setScanType(notificationRequestType)
                    // The loaded flag is set after the scan type, so anything that sees the flag
                    // already has that type.
                    activity.viewModel.remoteConfigLoaded = true
                    activity.viewModel

                    activity.viewModel.setupRequired = forceEnglishTranslation
                    activity.viewModel.setLevel(config.getString("recommendation_view_type"))
                    activity.viewModel.cancelled = languageSelectionRequest
                    activity.viewModel.completed = phLanguageSelectionRequest
                    activity.viewModel.setShowInstall = batteryOptimizationRequest
                    activity.viewModel.screenFlow = exitDialogEnabled

                    var modeType = config.getString("permission_intro_type")

                    // Both "type_base" and any unknown string map to BASE, so only "type_a"
                    // selects A.
                    activity.viewModel.mode = when (modeType) {
                        "type_base" -> PermissionIntroType.BASE
                        "type_a" -> PermissionIntroType.A
                        else -> PermissionIntroType.BASE
                    }

                    // The flag is set before posting, so the locale check runs at most once per
                    // install, 2000 ms later.
                    if (!AppUtils.getBooleanPref(activity, "not_english_sent")) {
                        AppUtils.setBooleanPref(activity, "not_english_sent", true)
                        Handler(Looper.getMainLooper()).postDelayed(
                            DeferredAction(activity, 1),
                            2000
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
