/*
 * Turns sensor events into calibration progress, using the constructor key to choose one of five
 * routines: shake counting, per-axis range tracking, relative-change counting, a below-threshold
 * trigger, and per-event step counting. Each routine keeps its running totals in a shared state
 * object (ControlState, PlaybackState, MeterState, ConfigState or SensorState), so progress builds
 * up across messages and is not reset here. Each routine reports progress through that object's
 * callback, listener or session. When its target is reached, it stops listening through
 * DefaultInstance and finishes through its callback, listener or view model, in some cases also
 * posting a delayed DispatchRunnable to the main looper.
 */
package app.state

import android.hardware.SensorEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.viewModelScope
import app.fileops.DispatchRunnable
import app.singleton.DefaultInstance
import utils.FeedbackUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

class CalibrationSensorHandler(looper: Looper, key: Int) : Handler(looper) {
    /**
     * Fixed at construction; every message this handler receives goes through the same branch of
     * handleMessage.
     */
    val key: Int

    init {
        this.key = key
    }

    /**
     * Expects inputMessage.obj to be a SensorEvent; the cast throws otherwise.
     */
    override fun handleMessage(inputMessage: Message) {
        var event: SensorEvent
        when (key) {
            0 -> {
                event = inputMessage.obj as SensorEvent
                val values: FloatArray = event.values
                // The largest absolute value across all axes of the event is the shake strength.
                var maxAmplitude = 0f
                for (x in values) {
                    if (abs(x) > maxAmplitude)
                        maxAmplitude = abs(x)
                }
                // sample at most every 333 ms
                if (System.currentTimeMillis() >= ControlState.timestamp + 333) {
                    ControlState.timestamp = System.currentTimeMillis()
                    // A shake of at least 1.5 adds 1, above 2.25 adds 2, and above 3.0 adds 3; for
                    // example, a peak of 3.5 adds 3.
                    if (maxAmplitude.toDouble() >= 1.5) {
                        // stronger shakes count extra
                        if (maxAmplitude.toDouble() > 1.5f * 1.5f) {
                            ControlState.count++
                        }
                        if (maxAmplitude.toDouble() > 1.5f * 2) {
                            ControlState.count++
                        }
                        ControlState.count++
                        ControlState.index = (ControlState.count * 100 / (8 * 5))
                        // The index is count out of 40, as a percentage, so 38 counts give 95,
                        // which ends the routine below.
                        val progress = ControlState.index
                        // Posting to the current thread's looper makes the callback run after this
                        // message has been fully handled.
                        ControlState.callback?.let { Handler(Looper.myLooper()!!).post(
                            {
                                it.onStateChanged(progress)
                            }
                        ) }
                        if (ControlState.index >= 95) {
                            DefaultInstance.INSTANCE.stopListening()
                            ControlState.callback?.let {
                                Handler(Looper.myLooper()!!).post(
                                    {
                                        it.onFinished();
                                    }
                                ) }
                        }
                    }
                }
            }
            1 -> {
                // ignore the first 10 samples
                if (PlaybackState.sampleRate < 10) {
                    PlaybackState.sampleRate++
                } else {
                event = inputMessage.obj as SensorEvent
                try {
                    // starting values per axis
                    if (PlaybackState.startX == 0f) {
                        PlaybackState.startX = event.values[0]
                    }
                    if (PlaybackState.startY == 0f) {
                        PlaybackState.startY = event.values[1]
                    }
                    if (PlaybackState.startZ == 0f) {
                        PlaybackState.startZ = event.values[2]
                    }
                    // x axis
                    if (event.values[0] > PlaybackState.maxX) {
                        PlaybackState.maxX = event.values[0]
                    }
                    if (event.values[0] < PlaybackState.minX) {
                        PlaybackState.minX = event.values[0]
                    }
                    // y axis
                    if (event.values[1] > PlaybackState.maxY) {
                        PlaybackState.maxY = event.values[1]
                    }

                    if (event.values[1] < PlaybackState.minY) {
                        PlaybackState.minY = event.values[1]
                    }
                    // z axis
                    if (event.values[2] > PlaybackState.maxZ) {
                        PlaybackState.maxZ = event.values[2]
                    }
                    if (event.values[2] < PlaybackState.minZ) {
                        PlaybackState.minZ = event.values[2]
                    }
                } catch (e: Exception) {
                    // An event with fewer than three values throws at the first missing index;
                    // updates made before that point remain.
                    e.printStackTrace()
                }
                // convert to percentage
                PlaybackState.bufferIndex = ((abs(PlaybackState.maxX) / 3 + abs(PlaybackState.minX) / 3 - abs(PlaybackState.startX) / 3) / 2 * 100).toInt()
                // For example, start 0.5, max 2 and min -2.5 give (0.667 + 0.833 - 0.167) / 2 *
                // 100 = 66; a start beyond ±5 multiplies the result by 1.95.
                if (abs(PlaybackState.startX) > 5) {
                    PlaybackState.bufferIndex = (1.95 * PlaybackState.bufferIndex).roundToInt()
                }
                // Each axis is capped at 100, so the three axes together reach at most 300.
                if (PlaybackState.bufferIndex > 100) {
                    PlaybackState.bufferIndex = 100
                }
                // y axis
                PlaybackState.sampleCount = ((abs(PlaybackState.maxY) / 3 + abs(PlaybackState.minY) / 3 - abs(PlaybackState.startY) / 3) / 2 * 100).toInt()
                if (abs(PlaybackState.startY) > 5) {
                    PlaybackState.sampleCount = (1.95 * PlaybackState.sampleCount).roundToInt()
                }
                if (PlaybackState.sampleCount > 100) {
                    PlaybackState.sampleCount = 100
                }
                // z axis
                PlaybackState.frameIndex = ((abs(PlaybackState.maxZ) / 3 + abs(PlaybackState.minZ) / 3 - abs(PlaybackState.startZ) / 3) / 2 * 100).toInt()
                if (abs(PlaybackState.startZ) > 5) {
                    PlaybackState.frameIndex = (1.95 * PlaybackState.frameIndex).roundToInt()
                }
                if (PlaybackState.frameIndex > 100) {
                    PlaybackState.frameIndex = 100
                }
                PlaybackState.callback?.let {
                    val fragment = it.delegate as CalibrationGyroscopeFragment
                    // The bar's maximum is 350, so even a full sum of 300 fills the bar only
                    // partly.
                    fragment.binding.viewAnimationContainer.progressBar.progressMax = 350f
                    fragment.binding.viewAnimationContainer.progressBar.setProgressWithAnimation(
                        (PlaybackState.bufferIndex + PlaybackState.sampleCount + PlaybackState.frameIndex).toFloat(),
                        50L
                    )
                }
                // Completion needs x and y at 95 or more but z only at 85.
                if (PlaybackState.bufferIndex >= 95 && PlaybackState.sampleCount >= 95 && PlaybackState.frameIndex >= 85) {
                    DefaultInstance.INSTANCE.stopListening()
                    PlaybackState.callback?.let {
                        val viewModel = (it.delegate as CalibrationGyroscopeFragment).viewModel
                        viewModel.viewModelScope.launch { viewModel.completeCalibration() }
                    }
                }
            }
            }
            2 -> {
                event = inputMessage.obj as SensorEvent
                val sensorValue = event.values[0]
                // The first reading becomes the baseline and is not counted.
                if (MeterState.threshold == null) {
                    MeterState.threshold = sensorValue
                } else {
                    // relative change against the last accepted value, in percent
                    var ratio: Float = Math.abs(sensorValue - (MeterState.threshold as Float)) / (MeterState.threshold as Float)
                    ratio *= 100
                    // Baseline 10 and reading 12 give a 20 percent change; a change at or above
                    // MeterState.ratio counts and makes the reading the new baseline.
                    if (ratio >= MeterState.ratio) {
                        MeterState.mode++
                        MeterState.threshold = sensorValue
                        MeterState.level = MeterState.level + 1
// send feedback to UI
                        val level = (100 * (MeterState.level / 3)).toInt()
                        // The reported level is computed from MeterState.level divided by 3.
                        MeterState.session?.updateProgress(level)
                        // The routine ends once the number of accepted changes reaches retryLimit.
                        if (MeterState.mode >= MeterState.retryLimit) {
                            DefaultInstance.INSTANCE.stopListening()
                            MeterState.session?.let {
                                val viewModel = it.fragment.viewModel
                                viewModel.viewModelScope.launch { viewModel.completeCalibration() }
                            }
                            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(4), 300)
                        }
                    }
                }
            }

            3 -> {
                val threshold = 1f
                event = inputMessage.obj as SensorEvent
                val sensorValue = event.values[0]
                // Only readings below 1 count, and then only while ConfigState.enabled is false.
                if (sensorValue < threshold) {
                    if (!ConfigState.enabled) {
                        DefaultInstance.INSTANCE.stopListening()
                        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(5), 500)
                        // Setting enabled stops further readings from counting, because nothing
                        // here clears it again.
                        ConfigState.enabled = true
                        ConfigState.level = ConfigState.level + 1
                        // The index is computed from ConfigState.level divided by 3, and the
                        // routine finishes when it reaches 100.
                        val level = (100 * (ConfigState.level / 3)).toInt()
                        ConfigState.index = level
                        ConfigState.listener?.onStateChanged(level)
                        if (ConfigState.index >= 100) {
                            DefaultInstance.INSTANCE.stopListening()
// task was finished
                            ConfigState.listener?.onFinished()
                            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(6), 300)
                        }
                    }
                }
                // Every non-negative reading posts DispatchRunnable(7) with a 700 ms delay,
                // whether or not the reading counted.
                if (sensorValue >= 0.0f) {
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(7), 700)

                }
            }
            else -> {
                event = inputMessage.obj as SensorEvent
                // Each event counts as one step, and ten steps make 100; for example, an offset of
                // 3 gives 30.
                SensorState.offset++
                SensorState.count = (SensorState.offset / 10f * 100).toInt()
                SensorState.callback?.let {
                    val fragment = it.delegate as CalibrationStepFragment
                    // first five steps on the left hand, the rest on the right hand
                    fragment.binding.titleText.text = if (SensorState.offset < 5) {
                        fragment.getString(R.string.calibrating_step_left, (5 - SensorState.offset).toString())
                    } else {
                        fragment.getString(R.string.calibrating_step_right, (10 - SensorState.offset).toString())
                    }
                    // Playing the direction video at the fifth step marks the switch from
                    // left-hand to right-hand prompts.
                    if (SensorState.offset == 5) {
                        fragment.playDirectionVideo(true)
                    }
                }
                SensorState.callback?.onStateChanged(SensorState.count)
// check if all progress completed for both hand left and right
                if (SensorState.count >= 100) {
                    // Stops at ten steps, then plays the feedback before completeCalibration is
                    // launched on the view model scope.
                    DefaultInstance.INSTANCE.stopListening()
                    SensorState.callback?.let {
                        val fragment = it.delegate as CalibrationStepFragment
                        // The feedback plays before completeCalibration is launched.
                        FeedbackUtils.playFeedback(fragment.requireContext())
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch { viewModel.completeCalibration() }
                    }
                    // DispatchRunnable(8) is posted whether or not a callback is set.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(8), 300)
                }
            }
        }
    }

}
