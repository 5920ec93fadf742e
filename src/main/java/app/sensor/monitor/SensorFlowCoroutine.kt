/*
 * Runs one of several coroutine bodies, chosen by the integer kind fixed at construction, against
 * objects held in host, other and list that each branch casts to the type it needs. The sensor
 * branches read a view model's current sensor, stamp it with the current time, mark it ok, write
 * it through the repository and then post it wrapped in an Event. Kind 7 refreshes dashboard data
 * through ListFlow on the IO dispatcher. Kind 9 reports the outcome of a channel send as a
 * ChannelResult, and every other kind forwards a ChannelFlow's values into a collector. launch
 * starts run in the given scope.
 */
package app.sensor.monitor

import androidx.lifecycle.ViewModel

import app.calibration.SensorStateCollector
import app.calibration.LightCalibrationViewModel
import app.component.ListFlow
import app.licenses.Event
import app.ui.sensor.OnboardingModel

import calibration.NoOpCollector
import calibration.CompassViewModel
import calibration2.TouchEventCollector
import calibration2.CalibrationViewModel

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch

import ui.dashboard.DiscardingCollector
import ui.dashboard.DashboardViewModel

/**
 * Coroutine bodies selected by [kind]:
 * 0-6 and 8 save the selected sensor of a view model, 7 refreshes the dashboard lists,
 * 9 sends [other] to a channel and 10 emits a channel flow into a collector.
 */
@OptIn(InternalCoroutinesApi::class)
class SensorFlowCoroutine private constructor(
    private val kind: Int,
    private val host: Any?,
    private val other: Any?,
    private val list: Any?
) {

    /**
     * Stores the model as host with no other or list. The kind must pick a branch that casts host
     * to this model's class; otherwise the cast in run throws ClassCastException.
     */
    constructor(model: ViewModel, kind: Int) : this(kind, model, null, null)

    /**
     * Suits kind 9, where host is the SendChannel and other the value to send, and kinds above 9
     * or below 0, where host is the FlowCollector and other the ChannelFlow.
     */
    constructor(host: Any?, other: Any?, kind: Int) : this(kind, host, other, null)

    /**
     * Always selects kind 7. Only the emptiness of list and other is read: list gates the sections
     * refresh and other gates the active-sensor refresh.
     */
    constructor(list: ArrayList<*>, viewModel: DashboardViewModel, other: ArrayList<*>) :
        this(7, viewModel, other, list)

    /** Runs [run] in [scope]; the Java view models start their save this way. */
    fun launch(scope: CoroutineScope) = scope.launch { run(this) }

    /**
     * Returns Unit for every kind except 9, which returns a ChannelResult. Only the last branch
     * uses scope, as the scope that produces the channel flow's values.
     */
    suspend fun run(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val viewModel = host as SensorViewModel
                // With no current sensor the branch returns before writing, so nothing is saved
                // and no Event is posted.
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                // collect suspends until the update flow completes, so the Event below is posted
                // only after the write finishes; postValue lets that happen off the main thread.
                viewModel.repository.updateSensor(model).collect(EmptyEmitter.INSTANCE)
                viewModel.saveState.postValue(Event(model))
                return Unit
            }
            1 -> {
                val viewModel = host as CompassViewModel
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                viewModel.repository.updateSensor(model).collect(NoOpCollector.INSTANCE)
                viewModel.saveState.postValue(Event(model))
                return Unit
            }
            2 -> {
                val viewModel = host as CalibrationViewModel
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                viewModel.repository.updateSensor(model).collect(TouchEventCollector.INSTANCE)
                viewModel.saveState.postValue(Event(model))
                return Unit
            }
            3 -> {
                val viewModel = host as LightCalibrationViewModel
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                viewModel.repository.updateSensor(model).collect(SensorStateCollector.INSTANCE)
                viewModel.saveState.postValue(Event(model))
                return Unit
            }
            4 -> {
                val viewModel = host as OnboardingModel
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                viewModel.repository.updateSensor(model).collect(EmptyEmitter.INSTANCE)
                viewModel.saveState.postValue(Event(model))
                return Unit
            }
            5 -> {
                val viewModel = host as click.ClickHandler
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                viewModel.repository.updateSensor(model).collect(EmptyEmitter.INSTANCE)
                viewModel.saveState.postValue(Event(model))
                return Unit
            }
            6 -> {
                val viewModel = host as calibrationdata.CalibrationViewModel
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                viewModel.repository.updateSensor(model).collect(EmptyEmitter.INSTANCE)
                // Unlike the other sensor branches, this one posts the saved model to liveData
                // rather than saveState.
                viewModel.liveData.postValue(Event(model))
                return Unit
            }
            7 -> {
                val viewModel = host as DashboardViewModel
                // An empty list skips only the sections step. For example, an empty list with a
                // one-item other still refreshes the active sensors.
                if (!(list as ArrayList<*>).isEmpty()) {
                    val tables = viewModel.sectionsLiveData.value
                    if (tables != null) {
                        // ListFlow runs inside the flow builder, so flowOn moves its repository
                        // work to Dispatchers.IO while collection stays in the caller's context.
                        flow<Any?> { ListFlow(viewModel.repository, tables, 0)(this) }
                            .flowOn(Dispatchers.IO)
                            .collect(DiscardingCollector.FIRST)
                    }
                }
                // The active-sensor refresh also needs a non-null sensorsLiveData value; either
                // check failing ends the branch quietly.
                if ((other as ArrayList<*>).isEmpty()) return Unit
                val active = viewModel.sensorsLiveData.value ?: return Unit
                flow<Any?> { ListFlow(viewModel.repository, active, 1)(this) }
                    .flowOn(Dispatchers.IO)
                    .collect(DiscardingCollector.SECOND)
                return Unit
            }
            8 -> {
                val viewModel = host as app.dispatch2.ClickHandler
                val model = viewModel.sensor.value ?: return Unit
                model.lastFixed = Calendar.getInstance().timeInMillis
                model.isOk = true
                viewModel.repository.updateSensor(model).collect(EmptyEmitter.INSTANCE)
                viewModel.saveState.postValue(Event(model))
                return Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val channel = host as SendChannel<Any?>
                // runCatching turns any exception from send into a failure, so the caller gets a
                // closed result carrying that exception instead of a thrown error.
                val result = runCatching { channel.send(other) }
                return if (result.isFailure) {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                } else {
                    ChannelResult.success(Unit)
                }
            }
            else -> {
                // Any kind outside 0 to 9 lands here, including negative values.
                @Suppress("UNCHECKED_CAST")
                val collector = host as FlowCollector<Any?>
                @Suppress("UNCHECKED_CAST")
                val channelFlow = other as ChannelFlow<Any?>
                // Produce the flow's values into a channel within the scope and emit them all
                collector.emitAll(channelFlow.produceImpl(scope))
                return Unit
            }
        }
    }
}
