package app.sensor.monitor

import com.utils.antivirustoolkit.data.models.SensorModel

/** Matches a sensor against [target] by its id; every kind compares the same way. */
class SensorIdPredicate(
    val target: SensorModel,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Casts to SensorModel, so any other argument throws ClassCastException; the result is a
     * Boolean, and kind never changes it.
     */
    override fun invoke(arg: Any?): Any? {
        val item = arg as SensorModel
        return when (kind) {
            0 -> item.sensor == target.sensor
            1 -> item.sensor == target.sensor
            2 -> item.sensor == target.sensor
            3 -> item.sensor == target.sensor
            4 -> item.sensor == target.sensor
            5 -> item.sensor == target.sensor
            6 -> item.sensor == target.sensor
            else -> item.sensor == target.sensor
        }
    }
}
