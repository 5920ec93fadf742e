/*
 * Builds and schedules this app's notifications from a service that keeps running and listens for
 * system broadcasts. On creation it registers two receivers on the application context: one for
 * battery, power, Wi-Fi, screen and custom push actions, and one for package installs and
 * removals. Each start command loads the settings first, because the delay it reads sets the
 * period passed to scheduleNotification. It then sets up WorkManager and posts
 * WifiNotificationTask. Battery notifications take their text from numbered string variants, and a
 * per-type timestamp in preferences limits how often each type is shown.
 */
package com.utils.antivirustoolkit.ui.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import app.battery.BatteryReceiver
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import app.notification2.NotificationConfig
import model.BatteryState
import app.sensors.SensorType
import app.notification.PinnedNotificationService
import app.notification.NotificationTarget
import prefs.AppUtils
import app.service.Quintuple
import app.service.WifiNotificationTask
import java.util.LinkedHashMap

/**
 * A pinned service; notificationHelper, primaryHolder, secondaryHolder and appContext come from
 * PinnedNotificationService, and every scheduling and registration step here skips its work when
 * notificationHelper is null.
 */
class NotificationService : PinnedNotificationService() {

    val notificationCache = LinkedHashMap<String, Long>()

    /**
     * Loaded from "notification_actioned_enabled" in the "settings_2" preferences by loadSettings,
     * with true as the default.
     */
    var actionedEnabled = true
    /**
     * Keeps its default of 4 until loadSettings runs, which is the first step of each
     * onStartCommand; onStartCommand turns it into milliseconds (4 gives 14,400,000).
     */
    var delayHours = 4L

    /**
     * Decides whether a notification of this type may be shown now, and records the time when the
     * answer is yes, so calling it counts as showing.
     */
    fun shouldShowNotification(type: String): Boolean {
        // Only an explicit false blocks here; a null helper lets the checks go on.
        if (notificationHelper?.isInteractive == false) {
            return false
        }
        val firstStartTime = com.bumptech.glide.getLongSetting(this, "FIRST_START_TIME", 0L)
        // A grace window of 4 hours (14,400,000 ms) after FIRST_START_TIME. When that setting is
        // missing it reads as 0, so the elapsed time is huge and this check passes.
        if (System.currentTimeMillis() - firstStartTime < 4 * 60 * 60 * 1000) {
            return false
        }
        when (type) {
            Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED, "android.net.wifi.supplicant.CONNECTION_CHANGE" -> {
            }
        }
        try {
            BatteryState.valueOf(type)
        } catch (ignored: IllegalArgumentException) {
        }
        // Each notification type is shown at most once per 4 hours
        val prev = AppUtils.getLongPref(this, "last_$type")
        // Example: if a type was shown at time T, a call at T+3h returns false and a call at
        // T+4h+1ms returns true.
        val show = System.currentTimeMillis() - prev > 4 * 60 * 60 * 1000
        // The time is stored only when the notification is shown, so refused calls do not push the
        // next allowed time further away.
        if (show) {
            AppUtils.setLongPref(this, "last_$type", System.currentTimeMillis())
        }
        return show
    }

    fun buildBatteryNotification(state: BatteryState): NotificationConfig {
        // Picks one of five text variants. The same number goes into the string names, as
        // "<name>_type_<n>", and into the intent's "raw" extra.
        val type = (1..5).random()
        // Each branch looks up title, details, short details and action text for its state, and
        // stores the variant number as the fifth value.
        val data = when (state) {
            BatteryState.FULL -> {
                Quintuple(
                    getBatteryText(type, "notification_battery_full_title"),
                    getBatteryText(type, "notification_battery_full_details"),
                    getBatteryText(type, "notification_battery_full_details_short"),
                    getBatteryText(type, "notification_battery_full_action"),
                    type
                )
            }

            BatteryState.BATTERY_DISCONNECTED -> {
                Quintuple(
                    getBatteryText(type, "notification_battery_disconnected_title"),
                    getBatteryText(type, "notification_battery_disconnected_details"),
                    getBatteryText(type, "notification_battery_disconnected_details_short"),
                    getBatteryText(type, "notification_battery_disconnected_action"),
                    type
                )
            }

            BatteryState.BATTERY_CHANGE -> {
                Quintuple(
                    getBatteryText(type, "notification_battery_title"),
                    getBatteryText(type, "notification_battery_details"),
                    getBatteryText(type, "notification_battery_details_short"),
                    getBatteryText(type, "notification_battery_action"),
                    type
                )
            }

            BatteryState.CONNECTED -> {
                Quintuple(
                    getBatteryText(type, "notification_battery_charging_title"),
                    getBatteryText(type, "notification_battery_charging_details"),
                    getBatteryText(type, "notification_battery_charging_details_short"),
                    getBatteryText(type, "notification_battery_charging_action"),
                    type
                )
            }

            BatteryState.BATTERY_DELAYED -> {
                Quintuple(
                    getBatteryText(type, "notification_battery_delayed_title"),
                    getBatteryText(type, "notification_battery_delayed_details"),
                    getBatteryText(type, "notification_battery_delayed_details_short"),
                    getBatteryText(type, "notification_battery_delayed_action"),
                    type
                )
            }

            BatteryState.BATTERY_OVERHEAT -> {
                Quintuple(
                    getBatteryText(type, "notification_battery_overheat_title"),
                    getBatteryText(type, "notification_battery_overheat_details"),
                    getBatteryText(type, "notification_battery_overheat_details_short"),
                    getBatteryText(type, "notification_battery_overheat_action"),
                    type
                )
            }
        }
        // Opening the notification leads to MainActivity with action BATTERY_INFO. "raw" joins the
        // lowercased state text and the variant, e.g. "full_3" when the state prints as FULL and
        // the variant is 3.
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("type", "actioned")
            action = "BATTERY_INFO"
            putExtra("raw", "${state.toString().lowercase()}_${data.fifth}")
        }
        // FULL and CONNECTED get the green layouts and color; every other state gets the red ones.
        val layout =
            if (state == BatteryState.FULL || state == BatteryState.CONNECTED) R.layout.view_notification_battery else R.layout.view_notification_battery_red
        val expanded =
            if (state == BatteryState.FULL || state == BatteryState.CONNECTED) R.layout.view_notification_battery_expanded else R.layout.view_notification_battery_expanded_red
        val color =
            if (state == BatteryState.FULL || state == BatteryState.CONNECTED) R.color.colorStatusGreen else R.color.colorStatusRed
        // Arguments go in this order: title, short details, intent, both layouts, color, full
        // details, action text.
        return NotificationConfig(data.first, data.third, intent, layout, expanded, color, data.second, data.fourth)
    }

    /**
     * Request code 0 and FLAG_UPDATE_CURRENT mean that intents differing only in extras share one
     * PendingIntent, and each call replaces its extras with the newest ones.
     */
    fun createPendingIntent(resultIntent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            this,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    // Picks a random social app among those of the list that are installed; null when none is
    fun findSocialPackage(): String? {
        val socials = resources.getStringArray(R.array.socials)
        for (packageName in socials.toList().shuffled()) {
            val label = try {
                // An app that is not installed throws here, so its label becomes the package name
                // and the check below skips it.
                packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString()
            } catch (e: Exception) {
                packageName
            }
            // An installed app whose label equals its package name is skipped as well.
            if (label != packageName) {
                return packageName
            }
        }
        return null
    }

    fun getBatteryText(type: Int, name: String): String {
        // getIdentifier returns 0 when no resource has this name. The generic battery title is
        // used instead.
        val id = resources.getIdentifier("${name}_type_$type", "string", packageName)
        // The catch also covers getString throwing for an id that does not resolve, falling back
        // to the same generic title.
        return try {
            getString(if (id != 0) id else R.string.notification_info_battery_title)
        } catch (e: Exception) {
            e.printStackTrace()
            getString(R.string.notification_info_battery_title)
        }
    }

    fun loadSettings() {
        // Reads the delay through getLongSetting, while the actioned flag comes from the
        // "settings_2" file opened in multi-process mode.
        val groupPrefs = applicationContext.getSharedPreferences("settings_2", Context.MODE_MULTI_PROCESS)
        actionedEnabled = groupPrefs.getBoolean("notification_actioned_enabled", true)
        delayHours = com.bumptech.glide.getLongSetting(applicationContext, "notification_delay", 4L)
    }


    fun initFirebaseAnalytics() {
        if (applicationContext == null) {
            return
        }
        try {
            // The default FirebaseApp is initialized before Firebase.analytics is used; any
            // failure is printed and ignored.
            FirebaseApp.initializeApp(applicationContext)
            // Called only from onStartCommand, for the package-replaced actions.
            Firebase.analytics.logEvent("at_restart_update", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Schedules one delayed notification, chosen at random, to appear after period milliseconds.
     */
    fun scheduleNotification(period: Long) {
        // Eleven equally likely values: 0–2 sensors (3/11), 3–4 antivirus, 5–6 junk, 7–8 battery
        // info, 9–10 social app (2/11 each).
        val type = (0..10).random()
        // With a null helper no branch schedules anything: the first four need the helper, and
        // 9–10 check it inside.
        if (type in 0..2 && notificationHelper != null) {
            val contentTitle = getString(R.string.notification_media_description)
            val bigText = getString(R.string.notification_media_description)
            val intent = Intent(this, MainActivity::class.java).apply {
                action = "SENSORS_CALIBRATION"
                // The sensor is a random SensorType and is sent both as "sensor" and as "raw".
                val random = SensorType.values().random()
                putExtra("sensor", random.toString())
                putExtra("raw", random.toString())
                putExtra("type", "delayed")
            }
            val config =
                NotificationConfig(
                    contentTitle,
                    bigText,
                    intent,
                    R.layout.view_notification_universal,
                    R.layout.view_notification_universal_expanded,
                )
            notificationHelper?.delayNotification(config, period)
        } else if (type in 3..4 && notificationHelper != null) {
            val contentTitle = getString(R.string.notification_antivirus_title)
            val bigText = getString(R.string.notification_antivirus_details)
            val intent = Intent(this, MainActivity::class.java).apply {
                action = "ANTIVIRUS"
                putExtra("type", "delayed")
            }
            val config = NotificationConfig(
                contentTitle,
                bigText,
                intent,
                R.layout.view_notification_universal,
                R.layout.view_notification_universal_expanded,
            )
            notificationHelper?.delayNotification(config, period)
        } else if (type in 5..6 && notificationHelper != null) {
            val contentTitle = getString(R.string.notification_junk_title)
            val bigText = getString(R.string.notification_junk_details)
            val intent = Intent(this, MainActivity::class.java).apply {
                action = "JUNK"
                putExtra("type", "delayed")
            }
            val config = NotificationConfig(
                contentTitle,
                bigText,
                intent,
                R.layout.view_notification_universal,
                R.layout.view_notification_universal_expanded,
            )
            notificationHelper?.delayNotification(config, period)
        } else if (type in 7..8 && notificationHelper != null) {
            val contentTitle = getString(R.string.notification_info_battery_title)
            val bigText = getString(R.string.notification_info_battery_title)
            val intent = Intent(this, MainActivity::class.java).apply {
                action = "BATTERY_INFO"
                putExtra("type", "delayed")
            }
            val config = NotificationConfig(
                contentTitle,
                bigText,
                intent,
                R.layout.view_notification_info_battery,
                R.layout.view_notification_info_battery_expanded,
            )
            notificationHelper?.delayNotification(config, period)
        } else if (type !in 0..8) {
            val appName: String
            if (notificationHelper != null) {
                // When no social app from the list is installed, this returns and nothing is
                // scheduled.
                appName = findSocialPackage() ?: return
                val contentTitle = getString(R.string.notification_media_description)
                val bigText = getString(R.string.notification_media_description)
                val intent = Intent(this, MainActivity::class.java).apply {
                    action = "JUNK"
                    putExtra("packageName", appName)
                    putExtra("isMedia", true)
                    putExtra("type", "delayed")
                    putExtra("raw", appName)
                }
                val config = NotificationConfig(
                    contentTitle,
                    bigText,
                    intent,
                    R.layout.view_notification_media_app,
                    R.layout.view_notification_media_app_expanded,
                )
                notificationHelper?.delayNotification(config, period)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Receivers are registered only when the helper exists.
        notificationHelper?.apply {
            val intentFilter = IntentFilter().apply {
                val actions = arrayOf(
                    Intent.ACTION_BATTERY_LOW,
                    Intent.ACTION_BATTERY_CHANGED,
                    Intent.ACTION_POWER_CONNECTED,
                    Intent.ACTION_POWER_DISCONNECTED,
                    "android.net.wifi.supplicant.CONNECTION_CHANGE",
                )
                // Adds all five array entries (indices 0 to 4).
                for (i in 0..4) {
                    addAction(actions[i])
                }
                // Screen-off and battery-changed broadcasts reach only receivers registered at
                // runtime, so these actions cannot be moved to the manifest. Battery-changed is
                // sticky, so the current battery state arrives at once on registration.
                addAction(Intent.ACTION_USER_PRESENT)
                addAction(Intent.ACTION_SCREEN_OFF)

                // Custom push actions go to the same primary receiver.
                addAction("ACTION.BIG.PUSH.AT")
                addAction("ACTION.SMALL.PUSH.AT")
                addAction("ACTION.CUSTOM.PUSH.AT")
                addAction("ACTION.OVERLAY.PUSH.AT")
            }
            primaryHolder = BatteryReceiver().also {
                // The primary receiver gets target index 0 and the package receiver gets index 1.
                it.target = NotificationTarget(this, 0)
            }
            val secondary = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                // Package broadcasts carry a "package:" data URI, and without this scheme the
                // filter would not match them.
                addDataScheme("package")
            }
            secondaryHolder = BatteryReceiver().also {
                it.target = NotificationTarget(this, 1)
            }
            // From API 33 an exported flag is passed. The primary receiver is not exported, while
            // the package receiver is exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.applicationContext.registerReceiver(
                    primaryHolder,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
                appContext.applicationContext.registerReceiver(
                    secondaryHolder,
                    secondary,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                appContext.applicationContext.registerReceiver(primaryHolder, intentFilter)
                appContext.applicationContext.registerReceiver(secondaryHolder, secondary)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Must come before the period is computed, so that a changed delay setting takes effect on
        // this start.
        loadSettings()

        val delayHours = delayHours
        // Example: a delay of 4 hours gives 14,400,000 ms.
        val totalPeriodMs = delayHours * 60 * 60 * 1000

        // Every start command schedules one more delayed notification, and that includes the
        // restarts after the system kills the service.
        scheduleNotification(totalPeriodMs)

        try {
            val config = Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build()
            // WorkManager is set up here with this configuration (no initializer runs at start),
            // before WifiNotificationTask type 0 schedules the periodic restart with it.
            if (!WorkManager.isInitialized()) WorkManager.initialize(this, config)
            val applicationContext: Context? = applicationContext
            if (applicationContext != null) {
                // WifiNotificationTask type 0 runs on the main thread 5 seconds after each start command.
                Handler(Looper.getMainLooper()).postDelayed(WifiNotificationTask(this, 0), 5000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A restart caused by START_STICKY delivers a null intent, so the action is null here and
        // Firebase is not started.
        when (intent?.action) {
            "android.intent.action.MY_PACKAGE_REPLACED" -> initFirebaseAnalytics()
            "android.intent.action.PACKAGE_REPLACED" -> initFirebaseAnalytics()
        }
        // START_STICKY asks the system to recreate the service after killing it and to call
        // onStartCommand again.
        return START_STICKY
    }

}
