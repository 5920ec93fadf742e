/*
 * Home-screen widget that shows Wi-Fi signal level, connection state, total traffic and up/down
 * speed figures. Each update reads the device traffic counters and turns the change since the last
 * update into the speed values. The counters and results live in shared ContextUtils fields, so
 * they persist across updates. After redrawing every widget ID it was given, it sets an alarm that
 * broadcasts the next update, which repeats while any widget exists.
 */
package com.utils.antivirustoolkit.widgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.net.wifi.WifiManager
import android.widget.RemoteViews
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.math.roundToLong
import app.scan.ScanType2
import stats.ContextUtils

class WifiWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {}

    override fun onDisabled(context: Context) {}

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Speed calculation from the traffic counters of the previous update
        val recBytes = TrafficStats.getTotalRxBytes()
        val sendBytes = TrafficStats.getTotalTxBytes()

        // The delta in MB is divided by 0.125, which multiplies by 8. For example,
        // 2,621,440 bytes → 2.5 → 20.
        // The step is skipped while the stored counter is 0, so the first pass keeps the
        // previous speed.
        if (ContextUtils.lastRX != 0L) ContextUtils.downloadSpeed = (((recBytes - ContextUtils.lastRX) / 1024.0 / 1024) / 0.125).roundToLong()
        if (ContextUtils.lastTX != 0L) ContextUtils.uploadSpeed = (((sendBytes - ContextUtils.lastTX) / 1024.0 / 1024) / 0.125).roundToLong()
        // Stored only after both speeds are computed, so the next update measures from this one.
        ContextUtils.lastRX = recBytes
        ContextUtils.lastTX = sendBytes

        for (widgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_traffic)
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val level = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5) // 0-4 range

            val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            // Disconnected is shown when the network info is null as well as when it is not
            // connected.
            val connectionStatus = if (networkInfo?.isConnected == true) "Connected" else "Disconnected"

            // Signal strength text
            val signalStrength = when (level) {
                4 -> "100%"
                3 -> "75%"
                2 -> "50%"
                1 -> "30%"
                else -> "0%"
            }
            views.setTextViewText(R.id.signal, "Signal: $signalStrength")

            views.setTextViewText(R.id.status, connectionStatus)

            // Counts traffic since boot and divides by 1024 three times, so 3,221,225,472 bytes
            // becomes 3.0 and displays as "Usage: 3.0Gb".
            ContextUtils.totalBytesMb = (recBytes + sendBytes) / 1024f / 1024f / 1024f
            views.setTextViewText(R.id.usage, "Usage: ${"%.1f".format(ContextUtils.totalBytesMb)}Gb")

            views.setTextViewText(R.id.speedDownload, ContextUtils.downloadSpeed.toString())
            views.setTextViewText(R.id.speedUpload, ContextUtils.uploadSpeed.toString())

            val intent = Intent(context, MainActivity::class.java).apply {
                ScanType2.JUNK
                // MainActivity receives this action when the widget title is tapped.
                action = "WIFI_INFO"
            }
            views.setOnClickPendingIntent(
                R.id.statusTitle,
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            )
            appWidgetManager.updateAppWidget(widgetId, views)
        }
        scheduleUpdate(context)
    }

    /**
     * The alarm is rescheduled only if widgets remain; after the last one is removed no new alarm
     * is set.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scheduleUpdate(context)
    }

    companion object {
        @JvmField
        val UPDATE_INTERVAL: Duration = Duration.ofSeconds(5)

        @JvmStatic
        fun scheduleUpdate(context: Context) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context, WifiWidget::class.java))
            if (widgetIds.isEmpty()) return

            val nextUpdate = ZonedDateTime.now().plus(UPDATE_INTERVAL)
            val intent = Intent(context, WifiWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(ComponentName(context, WifiWidget::class.java)))
            // A fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending intent,
            // so repeated calls keep a single pending update.
            val PIdx = PendingIntent.getBroadcast(context, 556444249, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP can wake the device, and set() lets the system deliver late, so the
            // 5-second gap is a minimum.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextUpdate.toInstant().toEpochMilli(), PIdx)
        }
    }
}
