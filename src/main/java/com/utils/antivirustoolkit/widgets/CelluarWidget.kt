/*
 * Shows mobile data state, the total mobile traffic since boot and two speed figures in a widget
 * that refreshes every five seconds. onUpdate reads the connectivity state and the TrafficStats
 * counters for each id. It compares the counters with the counts this method last stored in f,
 * stores the new counts after the last id, and then pushes a RemoteViews per id. scheduleUpdate
 * ends each pass by setting a one-shot alarm whose ACTION_APPWIDGET_UPDATE broadcast comes back
 * into onUpdate.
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
import android.widget.RemoteViews
import com.bumptech.glide.f
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.math.roundToLong

/**
 * Implementation of App Widget functionality.
 */
class CelluarWidget : AppWidgetProvider() {

    companion object {
        /**
         * Sets the next refresh and is called at the end of onUpdate and from onDeleted.
         */
        fun scheduleUpdate(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, CelluarWidget::class.java))

            // With no widget of this class placed, no alarm is set and the refresh chain ends.
            if (ids.isEmpty()) return

            val now = ZonedDateTime.now()
            val nextTime = now.plus(updateInterval)

            val intent = Intent(context, CelluarWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, CelluarWidget::class.java)))

            // A fixed request code and the same intent mean FLAG_CANCEL_CURRENT replaces the
            // previous pending broadcast instead of adding a second one.
            val renewIntent = PendingIntent.getBroadcast(
                context,
                666037640,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // A one-shot wake-up alarm at the current epoch millis plus 5000; it fires once, and
            // onUpdate re-arms it.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime.toInstant().toEpochMilli(), renewIntent)
        }

        val updateInterval = Duration.ofSeconds(5)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (i in appWidgetIds.indices) {
            val awid = appWidgetIds[i]
            val remoteViews = RemoteViews(context.packageName,  R.layout.widget_traffic_cell)
            // A null result from getNetworkInfo fails the == true check, so it shows as
            // "Disconnected" just like a network that is not connected.
            val mobileNetworkState = if ((context.applicationContext.getSystemService (Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)!!.getNetworkInfo (ConnectivityManager.TYPE_MOBILE)?.isConnected == true) "Connected" else "Disconnected"
            remoteViews.setTextViewText(R.id.status, mobileNetworkState)

            // Use the TrafficStats class to get mobile usage data
            val mobileRxBytes = TrafficStats.getMobileRxBytes() // Downloaded data
            // Both TrafficStats counters are cumulative since device boot, so only their
            // difference between passes reflects recent traffic.
            val mobileTxBytes = TrafficStats.getMobileTxBytes() // Uploaded data

            // A value of 0 means no earlier count has been stored yet; in that case the speed
            // keeps its previous value instead of using the full boot total.
            if (f.e != 0L) {
                // The byte change is divided by 1024 twice and then by 0.125, which is MiB times
                // 8. For example, 1,048,576 new bytes gives 1.0 MiB, then 8.0, which rounds to 8.
                f.f_2 = ((mobileRxBytes - f.e)/1024.0/1024/0.125).roundToLong()
            }

            if (f.d != 0L) {
                f.g_2 = ((mobileTxBytes - f.d)/1024.0/1024/0.125).roundToLong()
            }
            // The total since boot in GiB. For example, 1,610,612,736 bytes gives 1.5, shown as
            // "Usage: 1.5Gb"; String.format uses the default locale, so the decimal mark can be a
            // comma.
            f.h = (mobileRxBytes + mobileTxBytes).toFloat() / 1024 / 1024 / 1024
            remoteViews.setTextViewText(R.id.usage, "Usage: ${String.format("%.1f", f.h)}Gb")

            // These fields are shared by every id in the loop, so they are stored only after
            // the last id in the pass has measured against the previous sample.
            if (i == appWidgetIds.lastIndex) {
                f.e = mobileRxBytes
                f.d = mobileTxBytes
            }

            // The speed texts are whole numbers, written even when the skip above kept the earlier
            // values.
            remoteViews.setTextViewText(R.id.speedDownload, f.f_2.toString())
            remoteViews.setTextViewText(R.id.speedUpload, f.g_2.toString())
            val notificationIntent = Intent(context, MainActivity::class.java)
            notificationIntent.action = "WIFI_INFO"

            // Tapping the title opens MainActivity with action WIFI_INFO.
            val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.statusTitle, pendingIntent)

            appWidgetManager.updateAppWidget(awid, remoteViews)
        }

        // Rescheduled once after every id has been drawn.
        scheduleUpdate(context)
    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        scheduleUpdate(context)
    }
}
