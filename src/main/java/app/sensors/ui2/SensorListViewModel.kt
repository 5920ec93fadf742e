package app.sensors.ui2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.TaggedHolder
import app.dispatch2.SwitchingLambda
import app.sensors.ui.FunctionObserver
import com.utils.antivirustoolkit.data.models.SensorModel

/** View model of the last calibration screen (SuccessLastFragment): the sensors and their state. */
class SensorListViewModel(val repository: TaggedHolder, context: Context) : ViewModel() {
    /** Every row of the sensors table, merged into the result list. */
    val state: LiveData<List<SensorModel>> = repository.observeSensors()

    /** The rows not yet fixed (isOk false or null), set by SwitchingLambda case 1. */
    val liveData = MutableLiveData<List<SensorModel>>()

    private val sensorObserver = FunctionObserver(1, SwitchingLambda(this, 1))

    init {
        state.observeForever(sensorObserver)
    }

    override fun onCleared() {
        state.removeObserver(sensorObserver)
        super.onCleared()
    }
}
