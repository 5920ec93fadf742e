package app.sensors.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.DispatchLambda
import app.di.TaggedHolder
import com.utils.antivirustoolkit.data.models.SensorModel

/** View model of the sensor list (SensorCalibrationFragment). */
class CalibrationViewModel(val repository: TaggedHolder, context: Context) : ViewModel() {
    /** Every row of the sensors table (DispatchLambda kind 8). */
    val sensorsLiveData = MutableLiveData<List<SensorModel>>()

    /** The same rows, as the list screen's click listener reads them. */
    val sensors: MutableLiveData<List<SensorModel>> get() = sensorsLiveData

    /** The rows already calibrated (isOk true). */
    val calibrationLiveData = MutableLiveData<List<SensorModel>>()

    private val sensorsSource = repository.observeSensors()
    private val sensorsObserver = FunctionObserver(8, DispatchLambda(this, 8))

    init {
        sensorsSource.observeForever(sensorsObserver)
        sensorsLiveData.observeForever { list -> calibrationLiveData.value = list.filter { it.isOk == true } }
    }

    override fun onCleared() {
        sensorsSource.removeObserver(sensorsObserver)
        super.onCleared()
    }
}
