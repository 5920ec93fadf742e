/*
 * Draws battery readings into one home-screen widget, identified by widgetId, acting as a
 * BatteryListener. report() feeds the time-left layout and publish() feeds the detailed layout.
 * mode decides which of them draws: mode 0 responds only to report(), and any other mode responds
 * only to publish(). Each update builds fresh RemoteViews and pushes them through
 * AppWidgetManager, so nothing is kept between calls.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.battery.BatteryInfo
import app.battery.BatteryListener
import app.cloud.SectionUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BatteryWidgetUpdater(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val widgetId: Int,
    val mode: Int
) : BatteryListener {

    private fun onTimeLeftInfo(percentage: Int, isCharging: Boolean, mSeconds: Long?) {
        when (mode) {
            0 -> {
                val packageName = context.getPackageName()
                val remoteViews = RemoteViews(packageName, R.layout.widget_battery_time)

                // The ranges overlap at their bounds, but when picks the first match, so 10 maps
                // to the 10 icon and 20 to the 20 icon. Values above 90 fall through to the 100
                // icon.
                val drawableId = when {
                    percentage in 0..10 -> R.drawable.img_battery_notification_10
                    percentage in 10..20 -> R.drawable.img_battery_notification_20
                    percentage in 20..35 -> R.drawable.img_battery_notification_40
                    percentage in 35..55 -> R.drawable.img_battery_notification_50
                    percentage in 55..70 -> R.drawable.img_battery_notification_70
                    percentage in 70..90 -> R.drawable.img_battery_notification_90
                    else -> R.drawable.img_battery_notification_100
                }

                // Exactly one of the charging and discharging views is visible at any time.
                remoteViews.setViewVisibility(R.id.chargingView, if (isCharging) View.VISIBLE else View.GONE)
                remoteViews.setViewVisibility(R.id.dischargingView, if (!isCharging) View.VISIBLE else View.GONE)
                // Without an estimate yet, the widget shows a placeholder text
                val timeLeft = if (mSeconds != null) {
                    // mSeconds is read as milliseconds, and seconds are dropped. For example,
                    // 5,400,000 becomes "1 h 30 m".
                    mSeconds.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, _, _ ->
                        String.format("%01d h %01d m", hours, minutes)
                    }
                } else {
                    "Calculation"
                }
                remoteViews.setTextViewText(R.id.time, "Time left: $timeLeft")
                remoteViews.setTextViewText(R.id.percentage, "$percentage%")
                remoteViews.setImageViewResource(R.id.progressImageView, drawableId)

                val intent = Intent(context, MainActivity::class.java).apply {
                    action = "BATTERY_INFO"
                }
                // Tapping the title opens MainActivity with the BATTERY_INFO action.
                // FLAG_IMMUTABLE keeps the intent from being altered by the host.
                remoteViews.setOnClickPendingIntent(R.id.statusTitle, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                // This replaces the widget's whole view state rather than merging a partial
                // update.
                appWidgetManager.updateAppWidget(widgetId, remoteViews)

            }
        }
    }

    private fun onBatteryInfo(batteryInfo: BatteryInfo) {
        when (mode) {
            // Mode 0 widgets ignore full battery info, since they are drawn from report() instead.
            0 -> {
            }
            else -> {
                val remoteViews = RemoteViews(context.getPackageName(), R.layout.widget_battery)
                // The voltage is divided by 1000 and shown with one decimal place, so 4200 becomes
                // "4.2V".
                val voltage = String.format("%.1f", batteryInfo.voltage / 1000.0f) + "V"
                val percentage = batteryInfo.percentage

                val drawableId = when {
                    percentage in 0..10 -> R.drawable.img_battery_notification_10
                    percentage in 10..20 -> R.drawable.img_battery_notification_20
                    percentage in 20..35 -> R.drawable.img_battery_notification_40
                    percentage in 35..55 -> R.drawable.img_battery_notification_50
                    percentage in 55..70 -> R.drawable.img_battery_notification_70
                    percentage in 70..90 -> R.drawable.img_battery_notification_90
                    else -> R.drawable.img_battery_notification_100
                }

                // The temperature is rounded through SectionUtils.roundToInt and suffixed with the
                // degree Celsius sign.
                remoteViews.setTextViewText(R.id.temperature, "${SectionUtils.roundToInt(batteryInfo.temperature)}\u2103")
                remoteViews.setTextViewText(R.id.voltage, voltage)
                remoteViews.setTextViewText(R.id.current, "${batteryInfo.currentMAh}mAh")
                remoteViews.setTextViewText(R.id.percentage, "$percentage%")
                remoteViews.setImageViewResource(R.id.progressImageView, drawableId)

                val intent = Intent(context, MainActivity::class.java).apply {
                    action = "BATTERY_INFO"
                }
                remoteViews.setOnClickPendingIntent(R.id.statusTitle, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            }
        }
    }

    /**
     * Both listener callbacks only forward. The mode check inside each handler decides whether
     * anything is drawn.
     */
    override fun report(percentage: Int, isCharging: Boolean, mSeconds: Long?) {
        onTimeLeftInfo(percentage, isCharging, mSeconds)
    }

    override fun publish(batteryInfo: BatteryInfo) {
        onBatteryInfo(batteryInfo)
    }

}
