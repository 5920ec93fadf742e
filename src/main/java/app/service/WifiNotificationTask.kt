/*
 * Runs one of two jobs for NotificationService, chosen by type: 0 schedules the periodic restart
 * through RestartScheduler, and any other value shows an ongoing Wi-Fi notification, but only when
 * Wi-Fi is connected and the service's shouldShowNotification check passes for the supplicant
 * connection-change action.
 */
package app.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.notification.PushNotifier
import app.notification2.NotificationConfig
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.NotificationService

class WifiNotificationTask(private val obj: NotificationService, private val type: Int) : Runnable {
    override fun run() {

        when (type) {
            0 -> {
                try {
                    RestartScheduler.scheduleRestart(obj.applicationContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val cm = obj.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Network type 1 is ConnectivityManager.TYPE_WIFI; a null result makes the
                // connected check false, so no notification is shown.
                val networkInfos = cm.getNetworkInfo(1)
                if (networkInfos?.isConnected == true && obj.shouldShowNotification(
                        WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION
                    )
                ) {
                    // When notificationHelper is null, the safe call skips showing the
                    // notification without an error.
                    val pushNotifier: PushNotifier? = obj.notificationHelper
                    pushNotifier?.showNotification(
                        NotificationConfig(
                            title = obj.getString(R.string.notification_wifi_details),
                            text = obj.getString(R.string.notification_wifi_details),
                            pendingIntentWithPermission = Intent(obj, MainActivity::class.java).apply {
                                // MainActivity is opened with action WIFI_INFO and the extra type
                                // set to actioned, carried by the Intent passed as
                                // pendingIntentWithPermission.
                                action = "WIFI_INFO"
                                putExtra("type", "actioned")
                            },
                            contentView = R.layout.view_notification_wifi,
                            expandedView = R.layout.view_notification_wifi_expanded
                        ),
                        isOngoing = true
                    )
                }
            }
        }
    }
}
