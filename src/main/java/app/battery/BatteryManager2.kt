package app.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

/**
 * Reads the battery for one listener. registerListener follows the battery broadcasts and polls
 * the sticky one every second (DelayedTaskRunner kind 0); update reads the sticky broadcast once.
 * The owner stops it with handler.removeCallbacks(task) and unregisterReceiver(receiver).
 */
class BatteryManager2(val context: Context, val listener: BatteryListener) {

    val receiver = BatteryReceiver(this, 0)

    val handler = Handler(Looper.getMainLooper())

    val task = DelayedTaskRunner(this, 0)

    // The state of the last broadcast, so that a change of state is reported at once.
    var wasCharging = false

    // Time-left samples, averaged by the receiver.
    var chargeTimes = ArrayList<Long>()

    fun registerListener() {
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        handler.post(task)
    }

    fun update() {
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (batteryIntent != null) {
            receiver.onReceive(context, batteryIntent)
        }
    }

    companion object {
        /**
         * The battery's design capacity in mAh, as the platform's power profile gives it; 0 when
         * it cannot be read.
         */
        @JvmStatic
        fun capacity(context: Context): Int {
            return try {
                val profile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context::class.java)
                    .newInstance(context)
                val capacity = profile.javaClass.getMethod("getBatteryCapacity").invoke(profile) as Double
                capacity.toInt()
            } catch (e: Exception) {
                0
            }
        }
    }
}
