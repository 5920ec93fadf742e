/*
 * Routes callbacks from MainActivity to the matching action, chosen by kind. Each kind casts the
 * incoming value to its own type: Boolean, String, Event<Boolean>, a list of PackageInfo or Int.
 * The work is done through activity state and helpers: the notification permission flow, analytics
 * events, background ActivityTasks, and a rate-us dialog kept in exitDialog. Some branches hand
 * off further to DelayedTask, DeferredAction, ClickHandler or DismissListener.
 */
package app.background

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.adapters.ObjectWrapper
import app.executor.BackgroundExecutor
import app.fileops.ActivityTask
import app.licenses.Event
import prefs.AppUtils.Companion.getLongPrefOrDefault
import app.ui.SwitchClickListener
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.native_ads.NativeRatingView

/**
 * If the value's type does not match what the kind expects, the cast throws ClassCastException.
 */
class MainActivityCallback(val activity: MainActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val it: Any? = o
        when (kind) {
            0 -> {
                it as Boolean
                if (it) {
                    // If permission is already granted, the service starts at once. Otherwise the
                    // stored request count decides between asking again and sending the user to
                    // settings.
                    if (!activity.hasNotificationPermission()) {
                        // When the count is 0 or 1, the runtime request is made. When it is 2 or
                        // more, the settings route is used.
                        if (getLongPrefOrDefault(activity, "NOTIFICATION_PERMISSION_REQUESTED") >= 2) {
                            // The settings screen is opened only on API 33 and above. Below that,
                            // the delayed re-check is still posted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val intent: Intent =
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                                        Settings.EXTRA_APP_PACKAGE,
                                        activity.getPackageName()
                                    )
                                activity.startActivity(intent)
                            }
                            // After 7000 ms, DeferredAction kind 2 checks the permission again and
                            // starts the service if it is now granted.
                            Handler(Looper.getMainLooper()).postDelayed(
                                DeferredAction(activity, 2),
                                7000
                            )
                        } else {
                            // The result reaches the activity's permission callback with request
                            // code 345.
                            activity.requestPermissions(
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                345
                            )
                        }
                    } else {
                        activity.startNotificationService()
                    }
                }
            }

            1 -> {
                it as Boolean
                if (it) {
                    if (activity.firebaseAnalytics == null) activity.firebaseAnalytics =
                        Firebase.analytics
                    if (activity.firebaseAnalytics != null) activity.firebaseAnalytics!!.logEvent(
                        "at_battery_optimization_off", ParametersBuilder().bundle
                    )
                }
            }

            2 -> {
                it as String
                try {
                    // The field is written only when the text differs.
                    if (activity.currentText != it) {
                        activity.currentText = it
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                // DelayedTask kind 0 is posted whether or not the text changed.
                activity.runOnUiThread(DelayedTask(activity, it, 0))
            }

            3 -> {
                it as String
                activity.runOnUiThread(DelayedTask(activity, it, 1))
            }

            4 -> {
                it as Event<Boolean>
                // Nothing happens when getContent returns null.
                if (it.getContent() != null) {
                    // The activity field is set before the task is queued, so it is already set
                    // when ActivityTask kind 0 runs.
                    activity.notifyActivity = activity
                    BackgroundExecutor.execute(ActivityTask(activity, 0))
                }
            }

            5 -> {
                it as Event<Boolean>
                if (it.getContent() != null) {
                    // The same pattern applies here with batteryActivity and ActivityTask kind 1.
                    activity.batteryActivity = activity
                    BackgroundExecutor.execute(ActivityTask(activity, 1))
                }
            }

            6 -> {
                // A null or empty list is ignored. Kinds 6 and 7 handle results the same way.
                val items = it as java.util.ArrayList<PackageInfo>?
                if (items != null && !items.isEmpty()) {
                    activity.handleResults(items)
                }
            }

            7 -> {
                val items = it as java.util.ArrayList<PackageInfo>?
                if (items != null && !items.isEmpty()) {
                    activity.handleResults(items)
                }
            }

            8 -> {
                val value = it as Int?
                if (value != null) {
                    // Only the value 2 can open the dialog. The user must not have rated yet, and
                    // FIRST_CALIBRATION must be false. That flag defaults to true, so a missing
                    // preference blocks the dialog.
                    if (value == 2) {
                        if (!activity.getSharedPreferences(
                                "settings_toolkit_av",
                                Context.MODE_PRIVATE
                            ).getBoolean("ALREADY_RATED", false) && !activity.getSharedPreferences(
                                "settings_toolkit_av",
                                Context.MODE_PRIVATE
                            ).getBoolean("FIRST_CALIBRATION", true)
                        ) {
                            // This check stops a second dialog from opening while the stored one
                            // is showing.
                            if (activity.exitDialog == null || !activity.exitDialog!!.isShowing()) {
                                // the rating dialog is only shown on the dashboard
                                try {
                                    // A missing controller, a null destination, any destination
                                    // other than the dashboard, or any exception all return
                                    // without showing the dialog.
                                    val controller: NavController =
                                        Navigation.findNavController(
                                            activity,
                                            R.id.hostContainer
                                        )
                                    val destination: NavDestination? =
                                        controller.getCurrentDestination()
                                    if (destination == null) {
                                        return Unit
                                    }
                                    if (destination.getId() != R.id.dashboardFragment) {
                                        return Unit
                                    }
                                } catch (ignored: Exception) {
                                    return Unit
                                }
                                // The dialog is stored in exitDialog so the isShowing check sees
                                // it on the next call.
                                activity.exitDialog =
                                    AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                                        .create()
                                val dialogView: View =
                                    activity.getLayoutInflater()
                                        .inflate(R.layout.dialog_rate_us, null)
                                // The window can be null, so the layout and gravity calls are
                                // skipped when it is.
                                val window: Window? =
                                    if (activity.exitDialog != null) activity.exitDialog!!.getWindow() else null
                                window?.setLayout(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                val ratingBar: NativeRatingView = dialogView.findViewById(R.id.ratingBar)
                                val rateUsBtn: View = dialogView.findViewById(R.id.rateUsBtn)
                                val closeBtn: View = dialogView.findViewById(R.id.closeBtn)
                                // The map links a rating of 1.0 to the full star drawable and 0.0
                                // to the empty one.
                                ratingBar.setDrawableResourceAssetMap(
                                    mapOf(
                                        Pair(
                                            1.0f,
                                            R.drawable.ic_big_start_full
                                        ), Pair(0.0f, R.drawable.ic_big_start_empty)
                                    )
                                )
                                // The rating starts at zero, with the button disabled and dimmed
                                // to 0.4 alpha. The button is handed to the rating bar's
                                // ObjectWrapper callback.
                                ratingBar.setRating(0.0f)
                                rateUsBtn.setEnabled(false)
                                rateUsBtn.setAlpha(0.4f)
                                ratingBar.setCallback(ObjectWrapper(rateUsBtn, 1))
                                // ClickHandler kind 0 receives the rating bar and the activity, so
                                // it can read the chosen rating.
                                rateUsBtn.setOnClickListener(
                                    ClickHandler(
                                        0,
                                        ratingBar,
                                        activity
                                    )
                                )
                                closeBtn.setOnClickListener(
                                    SwitchClickListener(
                                        activity,
                                        2
                                    )
                                )
                                window?.setGravity(17)
                                if (activity.exitDialog != null) activity.exitDialog!!.setView(
                                    dialogView
                                )
                                if (activity.exitDialog != null) activity.exitDialog!!.setCanceledOnTouchOutside(
                                    true
                                )
                                // DismissListener kind 0 is attached before show so it is in place
                                // for every dismissal.
                                if (activity.exitDialog != null) activity.exitDialog!!.setOnDismissListener(
                                    DismissListener(activity, 0)
                                )
                                if (activity.exitDialog != null) activity.exitDialog!!.show()
                            }
                        }
                    }
                }
            }

            9 -> {
                it as Event<Boolean>
                // True logs "adb_detected" and false logs "adb_not_detected"; null logs nothing.
                val content = it.getContent()
                if (content != null) {
                    if (activity.firebaseAnalytics == null) activity.firebaseAnalytics =
                        Firebase.analytics
                    if (activity.firebaseAnalytics != null) activity.firebaseAnalytics!!.logEvent(
                        if (content) "adb_detected" else "adb_not_detected",
                        ParametersBuilder().getBundle()
                    )
                }
            }

            else -> {
                // In the remaining kind, true leads to the permission intro and false does
                // nothing.
                it as Boolean
                if (it) {
                    activity.navigateToPermissionIntro()
                }
            }
        }

    }
}
