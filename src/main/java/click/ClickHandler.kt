package click

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.DispatchLambda
import app.di.TaggedHolder
import app.sensors.SensorType
import app.sensors.ui.FunctionObserver
import com.utils.antivirustoolkit.data.models.SensorModel

/**
 * View model of the proximity calibration (CalibrationProxomityFragment). The engine's listener
 * saves the sensor through SensorFlowCoroutine kind 5 when the level reaches 100.
 */
class ClickHandler(val repository: TaggedHolder, context: Context) : ViewModel() {
    /** The PROXIMITY row of the sensors table. */
    val sensor = MutableLiveData<SensorModel?>()

    /** The saved row, as an Event, once the calibration is stored. */
    val saveState = MutableLiveData<Any?>()

    /** Time left on the screen; at 0 or below the screen moves on. */
    val countdown = MutableLiveData<Int>()

    private val proximitySensors = repository.observeSensors(SensorType.PROXIMITY)
    private val proximityObserver = FunctionObserver(28, DispatchLambda(this, 28))

    init {
        proximitySensors.observeForever(proximityObserver)
    }

    override fun onCleared() {
        proximitySensors.removeObserver(proximityObserver)
        super.onCleared()
    }
}
