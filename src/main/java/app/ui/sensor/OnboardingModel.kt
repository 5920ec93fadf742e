package app.ui.sensor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.component.DataRepository
import app.di.TaggedHolder
import app.sensors.SensorType
import com.utils.antivirustoolkit.data.models.SensorModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the pixel-screen calibration: the PIXEL_SCREEN row of the sensors table, the
 * sensor the user picks, and the countdown that CalibrationPixelFragment leaves on at 0.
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
     * Stores the sensor as calibrated now and sets the countdown to 0. Without a row only the
     * countdown is set.
     */
    suspend fun finishCalibration() {
        val model = sensor.value
        if (model != null) {
            model.isOk = true
            model.lastFixed = Calendar.getInstance().timeInMillis
            withContext(Dispatchers.IO) { (repository.payload as DataRepository).insertSensor(model) }
            saveState.value = model
        }
        countdown.value = 0
    }
}
