package app.dispatch2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.TaggedHolder
import app.sensor.monitor.SensorFlowCoroutine
import app.sensors.SensorType
import app.sensors.ui.FunctionObserver
import com.utils.antivirustoolkit.data.models.SensorModel

/** View model of the step calibration (CalibrationStepFragment). */
class ClickHandler(val repository: TaggedHolder, context: Context) : ViewModel() {
    /** The STEP row of the sensors table. */
    val sensor = MutableLiveData<SensorModel?>()

    /** The saved row, as an Event, once the calibration is stored. */
    val saveState = MutableLiveData<Any?>()

    /** Time left on the screen; at 0 or below the screen moves on. */
    val countdown = MutableLiveData<Int>()

    private val stepSource = repository.observeSensors(SensorType.STEP)

    private val stepObserver = FunctionObserver {
        sensor.value = (it as List<*>).firstOrNull() as SensorModel?
    }

    init {
        stepSource.observeForever(stepObserver)
    }

    override fun onCleared() {
        stepSource.removeObserver(stepObserver)
        super.onCleared()
    }

    /** Saves the step detector as calibrated now (SensorFlowCoroutine kind 8). */
    suspend fun completeCalibration() {
        SensorFlowCoroutine(this, 8).run(viewModelScope)
    }
}
