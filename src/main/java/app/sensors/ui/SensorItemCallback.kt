package app.sensors.ui

import com.utils.antivirustoolkit.data.models.SensorModel

/** Told when a row of the sensor list is tapped. */
interface SensorItemCallback {
    fun navigateToCalibration(sensorModel: SensorModel)
}
