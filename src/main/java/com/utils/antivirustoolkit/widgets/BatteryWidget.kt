/*
 * Runs the same five-second redraw loop as its sibling battery provider, but passes mode 1 to
 * BatteryWidgetUpdater. For each id it receives, onUpdate wraps an updater in a BatteryManager2
 * and calls update on it. Afterwards, scheduleUpdate sets a one-shot RTC_WAKEUP alarm whose
 * ACTION_APPWIDGET_UPDATE broadcast AppWidgetProvider turns back into onUpdate. The chain
 * continues only while getAppWidgetIds still returns ids for this class.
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

class BatteryWidget : AppWidgetProvider() {

    companion object {
        /**
         * The single point where the next alarm is set; both onUpdate and onDeleted end by calling
         * it.
         */
        fun scheduleUpdate(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, BatteryWidget::class.java))

            // If the last widget of this class has been removed, it returns before setting an
            // alarm, which stops the loop.
            if (ids.isEmpty()) return

            val now = ZonedDateTime.now()
            val nextTime = now.plus(updateInterval)

            val intent = Intent(context, BatteryWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, BatteryWidget::class.java)))

            // The matching intent and fixed request code make FLAG_CANCEL_CURRENT cancel the
            // pending broadcast from the previous call, so alarms do not pile up.
            val renewIntent = PendingIntent.getBroadcast(
                context,
                2010323473,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // This is a one-shot alarm at now plus five seconds, given in epoch millis; it wakes
            // the device because of RTC_WAKEUP.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime.toInstant().toEpochMilli(), renewIntent)
        }

        val updateInterval = Duration.ofSeconds(5)
    }

    /**
     * Reassigned for each id in onUpdate, so it ends up holding only the last one.
     */
    private var updater: BatteryManager2? = null

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            // Each id gets its own updater, with mode 1, so every placed widget is drawn.
            updater = BatteryManager2(context.applicationContext, BatteryWidgetUpdater(context, appWidgetManager, appWidgetId, 1))

            updater?.update()
        }

        // The next alarm is scheduled after the loop, once per pass rather than once per id.
        scheduleUpdate(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scheduleUpdate(context)
    }
}
