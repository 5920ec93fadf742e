package app.ui.sensor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.DataRepository
import app.di.TaggedHolder
import app.sensors.SensorType
import app.sensor.monitor.SensorFlowCoroutine
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model of the pixel-screen calibration: the PIXEL_SCREEN row of the sensors table, the
 * sensor the user picks, and the countdown that CalibrationPixelFragment leaves on at 0 (nothing
 * sets it: the saved sensor moves the screen on).
 */
class OnboardingModel(val repository: TaggedHolder, context: Context) : ViewModel() {
    /** The PIXEL_SCREEN row, or null until it is read or when the table has none. */
    val sensor = MutableLiveData<SensorModel?>()
    val sensorEvent = MutableLiveData<Any?>()
    val saveState = MutableLiveData<Any?>()
    val countdown = MutableLiveData<Int>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val sensors = (repository.payload as DataRepository).database.sensorsDao().getSensors()
            sensor.postValue(sensors.find { it.sensor == SensorType.PIXEL_SCREEN.name })
        }
    }

    /**
     * Stores the sensor as calibrated now (SensorFlowCoroutine kind 4), which posts it to saveState
     * as an Event; the screen then updates the lists and moves on (DispatchLambda 22).
     */
    suspend fun finishCalibration() {
        SensorFlowCoroutine(this, 4).run(viewModelScope)
    }
}
