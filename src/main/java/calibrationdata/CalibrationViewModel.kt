package calibrationdata

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.DispatchLambda
import app.di.TaggedHolder
import app.sensor.monitor.SensorFlowCoroutine
import app.sensors.SensorType
import app.sensors.ui.FunctionObserver
import com.utils.antivirustoolkit.data.models.SensorModel

/** View model of the gyroscope calibration (CalibrationGyroscopeFragment). */
class CalibrationViewModel(val repository: TaggedHolder, context: Context) : ViewModel() {
    /** The GYROSCOPE row of the sensors table. */
    val sensor = MutableLiveData<SensorModel?>()

    /** The saved row, as an Event, once the calibration is stored. */
    val liveData = MutableLiveData<Any?>()

    private val gyroscopeSource = repository.observeSensors(SensorType.GYROSCOPE)

    private val gyroscopeObserver = FunctionObserver(19, DispatchLambda(this, 19))

    init {
        gyroscopeSource.observeForever(gyroscopeObserver)
    }

    override fun onCleared() {
        gyroscopeSource.removeObserver(gyroscopeObserver)
        super.onCleared()
    }

    /** Saves the gyroscope as calibrated now (SensorFlowCoroutine kind 6). */
    suspend fun completeCalibration() {
        SensorFlowCoroutine(this, 6).run(viewModelScope)
    }
}
