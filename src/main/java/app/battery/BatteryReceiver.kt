/*
 * Turns battery broadcasts into readings and time estimates. With kind 0 the target is a
 * BatteryManager2: its listener gets the report and publish calls, and its wasCharging and
 * chargeTimes fields carry state from one broadcast to the next. Other kinds pass the intent to
 * PushNotifier. Temperature is published in degrees, taken from the tenths-of-degree extra.
 * Wattage assumes 5 V while charging and uses the reported voltage otherwise.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import app.notification.NotificationTarget
import app.notification.PushNotifier
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class BatteryReceiver(var target: Any?, val kind: Int) : BroadcastReceiver() {

    /**
     * With a null target and kind 9, this instance falls to the else branch, finds no
     * NotificationTarget and ignores every broadcast.
     */
    constructor() : this(null, 9) {

    }

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val monitor = target as BatteryManager2
                val f = monitor.listener
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val percent = (level * 100f / scale).roundToInt()
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

        // Current
        val systemContext = context
        val bm = systemContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val currentRaw = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        // Readings with four or more digits are taken as microamps and divided by 1000, so
        // -1250000 becomes -1250 while 850 stays as it is. A zero reading gives null, which also
        // keeps log10 away from 0.
        val current = if (currentRaw != 0) if (floor(log10(abs(currentRaw).toDouble())).toInt() >= 3) currentRaw / 1000 else currentRaw else null
        val formattedCurrent = current?.let {
            // The sign is forced to match the state: non-negative while charging or full,
            // non-positive otherwise.
            if ((isCharging && it < 0) || (!isCharging && it > 0)) -it else it
        }

        // Health
        val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)

        // Voltage
        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)

        // Power Source
        val source = when (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            BatteryManager.BATTERY_PLUGGED_AC -> "AC Charger"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB Port"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "Wireless Charger"
            else -> "Battery"
        }

        // Capacity
        val remaining = ((BatteryManager2.capacity(context) * percent) / 100f).toInt()
        // remaining scales the full capacity by percent, so 4000 mAh at 75 percent gives 3000. The
        // map carries it, the full capacity and the voltage into the published BatteryInfo.
        val extras = mapOf(
            "currentCapacityMAh" to remaining,
            "fullCapacityMAh" to BatteryManager2.capacity(context),
            "voltage" to intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        )
        val capacity = BatteryManager2.capacity(context)
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        // From Android P on, the platform estimate is used. Before that, the time to full is the
        // missing capacity divided by the current, so 1000 mAh missing at 1000 mA gives 3600000
        // ms.
        val timeMillis: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        manager.computeChargeTimeRemaining()
    } else {
            val current = formattedCurrent?.toDouble() ?: 0.0
            val remaining = 3600000 * (capacity * (1 - percent.toDouble() / 100)) / current
            // roundToLong throws only on NaN, which happens when both the missing capacity and the
            // current are 0. In that case 1000 is used. A zero current with capacity still missing
            // gives Infinity, which rounds to Long.MAX_VALUE and is not sampled.
            try { remaining.roundToLong() } catch (e: Exception) { e.printStackTrace(); 1000 }
        }

        // A switch between charging and discharging reports with no time and drops every earlier
        // sample, so chargeTimes only holds samples from one state.
        if (isCharging != monitor.wasCharging) {
        monitor.wasCharging = isCharging
        f.report(percent, isCharging, null)
        monitor.chargeTimes = ArrayList()
    }

        if (isCharging) {
        // On P and later, the platform estimate is reported on each charging broadcast and no
        // sample is stored, so chargeTimes stays empty while charging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                f.report(percent, isCharging, manager.computeChargeTimeRemaining())
        } else if (timeMillis != Long.MAX_VALUE) {
                monitor.chargeTimes.add(timeMillis)
            }
    }

        // Remaining charge over current times volts: 50 percent of 4000 mAh at -500 mA and 4000 mV
        // gives -1 hour, or -3600000 ms. The sign follows the current and is removed when the
        // samples are averaged.
        val dischargeTime = percent.toDouble() / 100 * capacity / ((formattedCurrent?.toDouble() ?: 0.0) * (voltage.toDouble() / 1000)) * 3600 * 1000
        val dischargeTimeMillis = try { dischargeTime.roundToLong() } catch (e: Exception) { e.printStackTrace(); 1000L }

        // Zero current makes the time infinite or NaN, and such a value is skipped; each finite
        // sample is stored tripled.
        if (!isCharging && dischargeTime.isFinite()) {
        monitor.chargeTimes.add(dischargeTimeMillis * 3)
    }

        // Once 101 samples are held, their mean, made positive, is reported and the list starts
        // over.
        if (monitor.chargeTimes.size > 100) {
        val averageTime = monitor.chargeTimes.sum() / monitor.chargeTimes.size
        f.report(percent, isCharging, abs(averageTime))
        monitor.chargeTimes.clear()
    }

        // Technology
        val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "Unknown"

        // Temperature
        val temperatureCelsius = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0).toFloat() / 10

        // Wattage
        val watts = if (isCharging) ((5.0 * (formattedCurrent?.toDouble() ?: 0.0)) / 1000).let { "%.2f".format(it) + " W" }
        else ((formattedCurrent?.let { (extras["voltage"] as Int) / 1000.0 * it } ?: 0.0) / 1000).let { "%.2f".format(it) + " W" }

        // Report
        f.publish(
            BatteryInfo(
                percentage = percent,
                currentMAh = formattedCurrent ?: 0,
                health = when (health) {
                    // Health values not listed here, including the 0 default for a missing extra,
                    // read as Unknown.
                    BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
                    BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over Voltage"
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Unspecified Failure"
                    BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
                    else -> "Unknown"
                },
                capacityMAh = extras["currentCapacityMAh"] as Int,
                maxCapacityMAh = extras["fullCapacityMAh"] as Int,
                temperature = temperatureCelsius,
                technology = technology,
                source = source,
                wattage = watts,
                voltage = extras["voltage"] as Int
            )
        )
            }
            else -> {
                // Both NotificationTarget kinds dispatch the same way, and a null target drops the
                // intent.
                val f = target as NotificationTarget?
        if (f != null) {
            when (f.kind) {
                0 -> PushNotifier.dispatchIntent(f.target, intent)
                else -> PushNotifier.dispatchIntent(f.target, intent)
            }
        }
            }
        }
    }

}
