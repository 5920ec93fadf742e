package app.calibration

import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment

/** The light screen's side of the meter engine (MeterState, key 2): it shows the level. */
class AccelerometerController(val fragment: CalibrationLightFragment) {

    fun updateProgress(level: Int) {
        fragment.binding.viewAnimationContainer.progressBar.setProgressWithAnimation(level.toFloat(), 300L)
    }

    /** The engine's last word, 300 ms after the third change: the bar shows [level]. */
    fun onResult(level: Int) {
        updateProgress(level)
    }
}
