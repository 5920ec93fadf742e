package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification2.NotificationConfig
import app.service.WifiNotificationTask
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.NotificationService
import model.BatteryState

/**
 * Posts the notification service's notifications: the pinned one that keeps the service in the
 * foreground, the delayed reminder, the battery and package notifications that the receivers'
 * broadcasts bring, and the ongoing Wi-Fi notification.
 */
class PushNotifier(val context: Service) {

    val appContext: Context = context.applicationContext
    var primaryHolder: BroadcastReceiver? = null
    var secondaryHolder: BroadcastReceiver? = null

    private val handler = Handler(Looper.getMainLooper())
    private var delayedConfig: NotificationConfig? = null
    private val flushTask = Runnable { flushDelayedNotification() }

    /** False while the screen is off: nothing is posted then. */
    val isInteractive: Boolean
        get() = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    fun createChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_PINNED, context.getString(R.string.notification_channel_pinned), NotificationManager.IMPORTANCE_MIN)
        )
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_PUSH, context.getString(R.string.notification_channel_push), NotificationManager.IMPORTANCE_HIGH)
        )
    }

    fun buildPinnedNotification() = NotificationCompat.Builder(context, CHANNEL_PINNED)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(R.string.notification_pinned_text))
        .setContentIntent((context as NotificationService).createPendingIntent(Intent(context, MainActivity::class.java)))
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .setOngoing(true)
        .build()

    /** Keeps one reminder: a later call replaces the waiting one and starts its delay again. */
    fun delayNotification(config: NotificationConfig, period: Long) {
        delayedConfig = config
        handler.removeCallbacks(flushTask)
        handler.postDelayed(flushTask, period)
    }

    /** Posts the waiting reminder when its type may be shown; otherwise it waits for the next user presence. */
    fun flushDelayedNotification() {
        val config = delayedConfig ?: return
        if ((context as NotificationService).shouldShowNotification(config.pendingIntentWithPermission.action ?: "")) {
            delayedConfig = null
            showNotification(config)
        }
    }

    fun showNotification(config: NotificationConfig, isOngoing: Boolean = false) {
        val collapsed = RemoteViews(context.packageName, config.contentView).apply {
            setTextViewText(R.id.notificationTitle, config.title)
            setTextViewText(R.id.notificationText, config.text)
            setTextViewText(R.id.notificationAction, config.action)
        }
        val expanded = RemoteViews(context.packageName, config.expandedView).apply {
            setTextViewText(R.id.notificationTitle, config.title)
            setTextViewText(R.id.notificationText, config.details)
            setTextViewText(R.id.notificationAction, config.action)
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_PUSH)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(config.title)
            .setContentText(config.text)
            .setCustomContentView(collapsed)
            .setCustomBigContentView(expanded)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentIntent((context as NotificationService).createPendingIntent(config.pendingIntentWithPermission))
            .setAutoCancel(!isOngoing)
            .setOngoing(isOngoing)
        if (config.color != 0) builder.setColor(ContextCompat.getColor(context, config.color))
        // The ongoing Wi-Fi notification keeps one id; the others take one per tap action.
        val id = if (isOngoing) ONGOING_ID else (config.pendingIntentWithPermission.action ?: "").hashCode()
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    fun release() {
        handler.removeCallbacks(flushTask)
        primaryHolder?.let { appContext.unregisterReceiver(it) }
        secondaryHolder?.let { appContext.unregisterReceiver(it) }
        primaryHolder = null
        secondaryHolder = null
    }

    private fun showBattery(state: BatteryState) {
        val service = context as NotificationService
        if (service.shouldShowNotification(state.name)) showNotification(service.buildBatteryNotification(state))
    }

    private fun showPackage(type: String, action: String, packageName: String?, title: Int, details: Int) {
        val service = context as NotificationService
        if (!service.shouldShowNotification(type)) return
        val intent = Intent(context, MainActivity::class.java).apply {
            this.action = action
            putExtra("type", "actioned")
            putExtra("raw", packageName)
        }
        showNotification(
            NotificationConfig(
                context.getString(title),
                context.getString(details),
                intent,
                R.layout.view_notification_universal,
                R.layout.view_notification_universal_expanded
            )
        )
    }

    companion object {
        const val PINNED_ID = 1
        const val ONGOING_ID = 2
        const val CHANNEL_PINNED = "pinned"
        const val CHANNEL_PUSH = "push"

        /** Handles a broadcast that a receiver of the notification service got. */
        @JvmStatic
        fun dispatchIntent(target: Any, intent: Intent) {
            val notifier = target as PushNotifier
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> notifier.showBattery(BatteryState.CONNECTED)
                Intent.ACTION_POWER_DISCONNECTED -> notifier.showBattery(BatteryState.BATTERY_DISCONNECTED)
                Intent.ACTION_BATTERY_LOW -> notifier.showBattery(BatteryState.BATTERY_CHANGE)
                Intent.ACTION_BATTERY_CHANGED -> when {
                    intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0) == BatteryManager.BATTERY_HEALTH_OVERHEAT ->
                        notifier.showBattery(BatteryState.BATTERY_OVERHEAT)
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL ->
                        notifier.showBattery(BatteryState.FULL)
                }
                "android.net.wifi.supplicant.CONNECTION_CHANGE" ->
                    WifiNotificationTask(notifier.context as NotificationService, 1).run()
                Intent.ACTION_USER_PRESENT -> notifier.flushDelayedNotification()
                Intent.ACTION_PACKAGE_ADDED -> if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    notifier.showPackage(Intent.ACTION_PACKAGE_ADDED, "ANTIVIRUS", intent.data?.schemeSpecificPart,
                        R.string.notification_antivirus_title, R.string.notification_antivirus_details)
                }
                Intent.ACTION_PACKAGE_REMOVED -> if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    notifier.showPackage(Intent.ACTION_PACKAGE_REMOVED, "JUNK", intent.data?.schemeSpecificPart,
                        R.string.notification_junk_title, R.string.notification_junk_details)
                }
            }
        }
    }
}
