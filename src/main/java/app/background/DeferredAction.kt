/*
 * Runs a step that other callbacks post after a delay. Kind 2 is posted 7 s after the notification
 * settings screen opens, and kind 1 is posted 2 s after remote config loads. Kinds 3 and 4 both
 * clear backPressed, and any other kind clears extraData2.
 */
package app.background

import android.content.res.Resources
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.ui.MainActivity

// Runs one of several posted actions on the activity, chosen by kind
class DeferredAction(val activity: MainActivity, val kind: Int) : Runnable {

    override fun run() {
        val stage = activity
        when (kind) {
            0 -> {
                stage.initMediationSdk()
            }

            1 -> {
                // Uses the device's first system locale, not the app's. Any language other than
                // English logs the event.
                if (Resources.getSystem().configuration.locales.get(0).language != "en") {
                    // The analytics instance is created lazily and cached on the activity, so
                    // later events reuse it.
                    if (activity.firebaseAnalytics == null) activity.firebaseAnalytics =
                        Firebase.analytics
                    if (activity.firebaseAnalytics != null) activity.firebaseAnalytics!!.logEvent(
                        "not_english_detected", ParametersBuilder().bundle
                    )
                }
            }

            2 -> {
                // The permission is checked again here because the user may or may not have
                // granted it in settings during the delay.
                if (activity.hasNotificationPermission()) {
                    if (activity.firebaseAnalytics == null) activity.firebaseAnalytics =
                        Firebase.analytics
                    if (activity.firebaseAnalytics != null) activity.firebaseAnalytics!!.logEvent(
                        "at_notification_allowed", ParametersBuilder().bundle
                    )
                    activity.startNotificationService()
                }
            }

            3 -> {
                stage.backPressed = false
            }

            4 -> {
                stage.backPressed = false
            }

            else -> {
                stage.extraData2 = false
            }
        }
    }
}
