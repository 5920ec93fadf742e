/*
 * Handles clicks on the calibration screen by position. Position 1 launches finishCalibration in
 * the view model's coroutine scope. Every other position publishes the current sensor value again,
 * wrapped in an Event.
 */
package app.ui.sensor

import android.view.View
import androidx.lifecycle.viewModelScope
import com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen.CalibrationPixelFragment
import app.licenses.Event
import kotlinx.coroutines.launch

class CalibrationClickListener(
    val fragment: CalibrationPixelFragment,
    val pos: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (pos) {
            0 -> {
                val viewModel = fragment.viewModel
                val value = viewModel.sensor.value
                // A null sensor value posts nothing, so observers receive no event for that click.
                if (value != null) {
                    viewModel.sensorEvent.value = Event(value)
                }
            }
            1 -> {
                val viewModel = fragment.viewModel
                // launch returns at once, so the click handler does not wait for calibration to
                // finish.
                viewModel.viewModelScope.launch { viewModel.finishCalibration() }
            }
            else -> {
                val viewModel = fragment.viewModel
                val value = viewModel.sensor.value
                if (value != null) {
                    viewModel.sensorEvent.value = Event(value)
                }
            }
        }
    }
}
