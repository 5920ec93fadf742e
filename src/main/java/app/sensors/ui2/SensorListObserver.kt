/*
 * Takes a sensor list for SuccessLastFragment: mode 0 builds and attaches a new adapter, and any
 * other mode merges new sensors into the existing adapter.
 */
package app.sensors.ui2

import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.sensor_calibration.success_last.SuccessLastFragment

class SensorListObserver(val fragment: SuccessLastFragment, val mode:Int) :
    (MutableList<SensorModel>) -> Unit {
    override fun invoke(t: MutableList<SensorModel>) {
        when(mode){
            0->{
                fragment.adapterSensors = SensorAdapter(t)
                // Highlighting applies only when exactly one sensor is present, and it is set
                // before the adapter is attached, so new holders pick it up.
                if (t.size == 1)
                    fragment.adapterSensors?.highlightFirst = true

                fragment.binding.sensorResultList.adapter = fragment.adapterSensors
            }
            else ->{
                fragment.adapterSensors?.apply {
                    for (newSensor in t) {
                        // Sensors are matched by their sensor field, so entries already in the
                        // list are kept and only new ones are appended; if there is no adapter,
                        // nothing happens.
                        val sensor = this.sensors.firstOrNull { newSensor.sensor == it.sensor }
                        if (sensor == null)
                            this.sensors.add(newSensor)
                    }
                    notifyDataSetChanged()
                }
            }
        }

    }
}
