/*
 * Draws a CPU widget that refreshes every second. It shows one progress bar per core, a ring image
 * and a percentage for the core average, and status colors for the text and button. For each id,
 * onUpdate counts the cores under /sys/devices/system/cpu and reads each core's current and
 * maximum frequency from sysfs. It turns these into a per-core percent, averages them, and picks
 * drawables and colors from fixed bands before pushing the RemoteViews. scheduleUpdate then sets a
 * one-shot alarm whose ACTION_APPWIDGET_UPDATE broadcast AppWidgetProvider routes back into
 * onUpdate, and this repeats while any widget of this class is placed.
 */
package com.utils.antivirustoolkit.widgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import cpu.CpuFileFilter
import app.common.util.SystemUtils
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.time.ZonedDateTime

class CpuAppWidget : AppWidgetProvider() {
    companion object {
        /**
         * Arms the next one-second refresh; onUpdate and onDeleted both end by calling it.
         */
        fun scheduleUpdate(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, CpuAppWidget::class.java))

            // With no placed widget of this class, no alarm is set and the loop stops.
            if (ids.isEmpty()) return

            val now = ZonedDateTime.now()
            val nextTime = now.plus(updateInterval)

            val intent = Intent(context, CpuAppWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, CpuAppWidget::class.java)))

            // The same intent and fixed request code are used each time, so FLAG_CANCEL_CURRENT
            // cancels the previous pending broadcast and only the newest alarm delivers.
            val renewIntent = PendingIntent.getBroadcast(
                context,
                -1604628579,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // This is a one-shot wake-up alarm at now plus 1000 ms; each onUpdate sets the next
            // one.
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime.toInstant().toEpochMilli(), renewIntent)
        }

        val updateInterval = Duration.ofSeconds(1)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

            // Every id rereads all sysfs values and builds a fresh RemoteViews, so each placed
            // widget shows its own reading from the same moment.
            for (appWidgetId in appWidgetIds) {
                val rv = RemoteViews(context.packageName, R.layout.widget_cpu)
                // The count of entries under /sys/devices/system/cpu accepted by CpuFileFilter.
                // Any exception, including the one thrown by .size when listFiles returns null,
                // makes the count 1.
                val cpuCoreCount = try {
                    val dir = File("/sys/devices/system/cpu/")
                    val files = dir.listFiles(CpuFileFilter())
                    files.size
                } catch (e: Exception) {
                    1
                }

                // Holds the sum of the per-core percents; at the end it is divided by the core
                // count to give the average.
                var temp = 0
                for (i in 0 until cpuCoreCount) {
                    var curFreq = 0
                    val path = "/sys/devices/system/cpu/cpu$i/cpufreq/scaling_cur_freq"
                    // Reads the first line of scaling_cur_freq as an Int. A missing file, a null
                    // line or text that is not a number is logged and counts as 0.
                    val freqInfoReader = try {
                        val reader = RandomAccessFile(path, "r")
                        try {
                            reader.readLine()!!.toInt()
                        } finally {
                            reader.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    curFreq = freqInfoReader
                    // Integer division by 10. For example, a reading of 1,800,000 gives 180,000.
                    val curLoad = (curFreq / 10).toLong()
                    val unknown = -1L
                    val minPath = "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_min_freq"
                    val maxPath = "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq"
                    // min and max frequency, both divided by 1000; falls back to unknown for both
                    val range = try {
                        val minValue = RandomAccessFile(minPath, "r").use { reader -> reader.readLine().toLong() / 1000 }
                        val maxValue = RandomAccessFile(maxPath, "r").use { reader -> reader.readLine().toLong() / 1000 }
                        Pair(minValue, maxValue)
                    } catch (e: Exception) {
                        Pair(unknown, unknown)
                    }
                    val maxFreq = range.second
                    // Long integer division. For example, curLoad 180,000 and a cpuinfo_max_freq
                    // of 2,400,000, which becomes 2400 after dividing by 1000, give 75. A current
                    // frequency of 0 gives 0.
                    val percent = (curLoad / maxFreq).toInt()
                    temp += percent
                    // Core i has bar cpu(i + 1). Cores above 7 have no bar of their own and write
                    // to cpu1.
                    val cpu = when (i){
                        1 -> R.id.cpu2
                        2 -> R.id.cpu3
                        3 -> R.id.cpu4
                        4 -> R.id.cpu5
                        5 -> R.id.cpu6
                        6 -> R.id.cpu7
                        7 -> R.id.cpu8
                        else -> R.id.cpu1
                    }

                    // Each bar has a maximum of 100 and is determinate; percent is passed as
                    // computed.
                    rv.setProgressBar(cpu, 100, percent, false)
                    // setColorStateList on RemoteViews needs API 31, so older devices keep the bar
                    // tint from the layout. Percent 0 to 69 is green, 70 to 90 orange, 91 to 100
                    // red, and any other value green.
                    if (Build.VERSION.SDK_INT >= 31) rv.setColorStateList(cpu, "setProgressTintList", ColorStateList.valueOf(
                        context.getColor(
                            if (percent >= 0 && percent < 70) {
                                R.color.colorStatusGreen
                            } else if (70 <= percent && percent < 91) {
                                R.color.colorStatusOrange
                            } else if (90 <= percent && percent < 101) {
                                R.color.colorStatusRed
                            } else R.color.colorStatusGreen
                        )
                    ))
                }
                // hide those layout has no cores
                if (SystemUtils.getCpuCoreCount() < 8) rv.setViewVisibility(
                    R.id.cpuC8,
                    View.GONE
                )
                if (SystemUtils.getCpuCoreCount() < 7) rv.setViewVisibility(
                    R.id.cpuC7,
                    View.GONE
                )
                if (SystemUtils.getCpuCoreCount() < 6) rv.setViewVisibility(
                    R.id.cpuC6,
                    View.GONE
                )
                if (SystemUtils.getCpuCoreCount() < 5) rv.setViewVisibility(
                    R.id.cpuC5,
                    View.GONE
                )
                // Integer average over the SystemUtils core count. For example, 75, 40, 10 and 35
                // on four cores sum to 160, which gives 40.
                val percentage = temp / SystemUtils.getCpuCoreCount()
                var res = R.drawable.img_progress_0
                var text_color = R.color.colorStatusGreen
                var btn_color = R.drawable.img_progress_0
                // The branches are checked in order and the first match wins, so 10 takes
                // img_progress_10, 11 to 20 take img_progress_20, and so on up to 91 to 100 for
                // img_progress_100. A value outside 0..100 keeps img_progress_0. For example, 40
                // takes img_progress_40.
                when {
                    percentage in 0..10 -> {
                        res = R.drawable.img_progress_10
                    }
                    10 <= percentage && percentage < 21 -> {
                        res = R.drawable.img_progress_20
                    }
                    20 <= percentage && percentage < 31 -> {
                        res = R.drawable.img_progress_30
                    }
                    30 <= percentage && percentage < 41 -> {
                        res = R.drawable.img_progress_40
                    }
                    40 <= percentage && percentage < 51 -> {
                        res = R.drawable.img_progress_50
                    }
                    50 <= percentage && percentage < 61 -> {
                        res = R.drawable.img_progress_60
                    }
                    60 <= percentage && percentage < 71 -> {
                        res = R.drawable.img_progress_70
                    }
                    70 <= percentage && percentage < 81 -> {
                        res = R.drawable.img_progress_80
                    }
                    80 <= percentage && percentage < 91 -> {
                        res = R.drawable.img_progress_90
                    }
                    90 <= percentage && percentage < 101 -> {
                        res = R.drawable.img_progress_100
                    }
                }

                when {
                    percentage in 0..70 -> {
                        text_color = R.color.colorStatusGreen
                        btn_color = R.drawable.bg_widget_btn_green
                    }
                    70 <= percentage && percentage < 91 -> {
                        text_color = R.color.colorStatusOrange
                        btn_color = R.drawable.bg_widget_btn_orange
                    }
                    90 <= percentage && percentage < 101 -> {
                        text_color = R.color.colorStatusRed
                        btn_color = R.drawable.bg_widget_btn_red
                    }
                }

                rv.setImageViewResource(R.id.progressImageView, res)
                rv.setTextViewText(
                    R.id.percentage,
                    "${percentage}%"
                )
                // The chosen status color is applied to the freeRam text view.
                rv.setTextColor(
                    R.id.freeRam,
                    context.getColor(text_color)
                )

                val intentApp = Intent(context, MainActivity::class.java)
                intentApp.action = "DEVICE_INFO"
                // Request code 0 is also used elsewhere, but PendingIntent identity includes the
                // intent action, so DEVICE_INFO gets its own PendingIntent.
                val pendingIntent = PendingIntent.getActivity(context, 0, intentApp, PendingIntent.FLAG_IMMUTABLE)

                // setInt calls setBackgroundResource on the title view, so the button background
                // follows the same bands as the text color.
                rv.setInt(R.id.statusTitle, "setBackgroundResource", btn_color)
                rv.setOnClickPendingIntent(R.id.statusTitle, pendingIntent)

                appWidgetManager.updateAppWidget(appWidgetId, rv)
            }

        // Rescheduled once per pass, after every id has been pushed.
        scheduleUpdate(context)

    }

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Resets the one-shot alarm; if no widget of this class remains, scheduleUpdate returns
        // early and no alarm is set.
        scheduleUpdate(context)
    }
}
