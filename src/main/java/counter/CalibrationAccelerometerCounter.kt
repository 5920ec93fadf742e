package counter

import android.hardware.SensorEvent
import android.os.Handler
import android.os.Looper
import kotlin.math.abs

/**
 * Counts the shakes of the accelerometer screen from linear-acceleration readings: at most one
 * reading per 333 ms counts; a strongest axis of 1.5 adds 1, above 2.25 one more, above 3 one
 * more; progress is count out of 40 as a percent.
 */
object CalibrationAccelerometerCounter {
    /** Gets each reading on the main thread; null while the screen does not listen. */
    var callback: ((SensorEvent) -> Unit)? = null
    var count = 0
    var progress = 0
    var timestamp = 0L

    /** The handler given to the sensor manager: hands each reading to [callback]. */
    val calibrationCallback = Handler(Looper.getMainLooper()) { message ->
        callback?.invoke(message.obj as SensorEvent)
        true
    }

    fun onSensorsDataTaken(event: SensorEvent) {
        var maxAmplitude = 0f
        for (x in event.values) {
            if (abs(x) > maxAmplitude) maxAmplitude = abs(x)
        }
        if (System.currentTimeMillis() < timestamp + 333) return
        timestamp = System.currentTimeMillis()
        if (maxAmplitude >= 1.5f) {
            if (maxAmplitude > 1.5f * 1.5f) count++
            if (maxAmplitude > 1.5f * 2) count++
            count++
            progress = count * 100 / (8 * 5)
        }
    }
}
