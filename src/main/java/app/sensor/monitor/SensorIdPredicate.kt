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
            0 -> item.sensorId == target.sensorId
            1 -> item.sensorId == target.sensorId
            2 -> item.sensorId == target.sensorId
            3 -> item.sensorId == target.sensorId
            4 -> item.sensorId == target.sensorId
            5 -> item.sensorId == target.sensorId
            6 -> item.sensorId == target.sensorId
            else -> item.sensorId == target.sensorId
        }
    }
}
