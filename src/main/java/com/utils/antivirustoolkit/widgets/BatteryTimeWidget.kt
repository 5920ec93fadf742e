/*
 * Drives a home-screen widget that redraws itself every five seconds. onUpdate wraps a
 * BatteryWidgetUpdater for each placed widget id, using mode 0, in a BatteryManager2 and calls
 * update on it. It then calls scheduleUpdate, which sets a one-shot wake-up alarm. The alarm's
 * ACTION_APPWIDGET_UPDATE broadcast returns to this provider, and AppWidgetProvider routes it back
 * into onUpdate, so the cycle runs for as long as a widget of this class is placed.
 */
package com.utils.antivirustoolkit.widgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.battery.BatteryManager2
import app.widget.BatteryWidgetUpdater
import java.time.Duration
import java.time.ZonedDateTime

class BatteryTimeWidget : AppWidgetProvider() {

    companion object {
        /**
         * Arms the next redraw. onUpdate and onDeleted both call it, and only a run of this method
         * sets a new alarm.
         */
        fun scheduleUpdate(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, BatteryTimeWidget::class.java))

            // When no widget of this class is placed, no alarm is set, and the five-second cycle
            // ends here.
            if (ids.isEmpty()) return

            val now = ZonedDateTime.now()
            val nextTime = now.plus(updateInterval)

            val intent = Intent(context, BatteryTimeWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, BatteryTimeWidget::class.java)))

            // The intent and request code are the same on every call, so FLAG_CANCEL_CURRENT
            // cancels the PendingIntent from the previous call and only the newest one can fire.
            val renewIntent = PendingIntent.getBroadcast(
                context,
                228039870,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // set is one-shot, so each delivery has to schedule the next one; RTC_WAKEUP takes
            // wall-clock epoch millis, here the current millis plus 5000, and wakes the device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime.toInstant().toEpochMilli(), renewIntent)
        }

        val updateInterval = Duration.ofSeconds(5)
    }

    /**
     * Overwritten for each id, so after a pass it holds only the updater built for the last id.
     */
    private var updater: BatteryManager2? = null

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            // Each id gets its own updater, with mode 0, so every placed widget is drawn.
            updater = BatteryManager2(context.applicationContext, BatteryWidgetUpdater(context, appWidgetManager, appWidgetId, 0))

            updater?.update()
        }

        // Called once per pass, after every id has been drawn.
        scheduleUpdate(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scheduleUpdate(context)
    }
}
