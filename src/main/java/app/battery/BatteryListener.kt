package app.battery

/**
 * Told by BatteryReceiver (kind 0) what each battery broadcast holds: report carries the charge
 * state and the estimated time left in ms (null while no estimate exists), publish the full
 * snapshot.
 */
interface BatteryListener {
    fun report(percentage: Int, isCharging: Boolean, mSeconds: Long?)

    fun publish(info: BatteryInfo)
}
