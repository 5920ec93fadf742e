package app.notification

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A service that stays in the foreground under a pinned notification and posts its other
 * notifications through notificationHelper, made when the service is created.
 */
abstract class PinnedNotificationService : Service() {

    var notificationHelper: PushNotifier? = null

    override fun onCreate() {
        super.onCreate()
        val notifier = PushNotifier(this)
        notifier.createChannels()
        notificationHelper = notifier
        startForeground(PushNotifier.PINNED_ID, notifier.buildPinnedNotification())
    }

    override fun onDestroy() {
        notificationHelper?.release()
        notificationHelper = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
