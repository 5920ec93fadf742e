/*
 * Tracks how far the device has turned from its first heading and reports the angle and a
 * percentage through the callback. Orientation events mark four angle bands as visited, with each
 * band worth 25 percent. Heading reports are throttled by angle change and elapsed time.
 * Accelerometer events act as a fallback: if orientation progress stays below 10 percent for ten
 * seconds, changes in the x-axis reading are summed instead and reported as the angle and
 * progress.
 */
package app.state

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class RotationTracker(
    context: Context,
    private val callback: (Pair<Float, Int>) -> Unit
) : SensorEventListener {

    // Sensors
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    var accelerometer: Sensor? = null
    var orientationSensor: Sensor? = null


    // Variables
    private var referenceHeading = Float.NaN
    private val headingThreshold = 2.0f
    private val minIntervalMs = 500L

    /**
     * Once a band is set it stays set, so the percentage never falls.
     */
    private val quadrantHit = BooleanArray(4) // 4 directions

    private var progressPercent = 0

    /**
     * The result is measured the other way round from the raw value. With reference 100 and raw
     * 90, rel is -10, wraps to 350, and gives 10; a raw value equal to the reference gives 360.
     */
    private fun relativeHeading(raw: Float): Float {
        val rel = raw - referenceHeading
        return 360f - if (rel < 0) rel + 360 else rel
    }

    // Accelerometer fallback variables
    private var lastGyroValue = 0f
    private var gyroRotation = 0f
    private var gyroTimedOut = false
    private var gyroStartTime = 0L

    // Previous Variables
    private var lastHeading = 0f
    private var lastHeadingTime = 0L

    init {
        // Get Accelerometer
        try {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Get Orientation Sensor
        try {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return

        if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
            // Only the azimuth is used, so tilting the device does not move the heading.
            val raw = event.values[0]

            // The first orientation reading fixes the zero point for the rest of the tracker's
            // life.
            if (referenceHeading.isNaN()) {
                referenceHeading = raw
            }

            val relative = relativeHeading(raw).toInt()

            val angle = abs(relative)

            // Angles between the bands, such as 70 or 360, leave every flag unchanged.
            if (angle in 30..60) {
                quadrantHit[0] = true
            } else if (angle in 80..110) {
                quadrantHit[1] = true
            } else if (angle in 160..190) {
                quadrantHit[2] = true
            } else if (angle in 250..280) {
                quadrantHit[3] = true
            }


            progressPercent = ((quadrantHit.filter { it }.size / 4f) * 100).toInt()

            // A callback fires only after at least a 2 degree change since the last report and
            // more than 500 ms since that report.
            val heading = relativeHeading(raw)
            //Have degree been changed? and last checks is > X milliSeconds
            if (abs(heading - lastHeading) >= headingThreshold && System.currentTimeMillis() - lastHeadingTime > minIntervalMs) {
                // Update values
                lastHeadingTime = System.currentTimeMillis()
                lastHeading = heading
                callback.invoke(Pair(relativeHeading(raw), progressPercent))
            }
        }

        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // The ten-second timer starts at the first accelerometer event, not at construction.
            if (gyroStartTime == 0L) {
                gyroStartTime = System.currentTimeMillis()
            }

            // after 10 seconds with little progress, fall back to the accelerometer
            if (progressPercent < 10 && System.currentTimeMillis() - gyroStartTime > 10_000L) {
                // Once timed out, the fallback stays on, because nothing resets the flag.
                gyroTimedOut = true
            }

            if (gyroTimedOut) {
                val value = event.values[0]

                val delta = value - lastGyroValue
                // Changes of 0.5 or less are ignored and do not move the last value, so slow drift
                // can build up until it crosses the limit.
                if (abs(delta) > 0.5f) {          // sensitivity
                    lastGyroValue = value
                    gyroRotation += abs(delta)
                }

                // A summed change of 20 counts as a full turn; for example, 5 gives 25 percent and
                // an angle of 90.
                val progress = ((gyroRotation / 20f) * 100).toInt()

                callback.invoke(
                    Pair(
                        (gyroRotation / 20f) * 360,
                        progress
                    )
                )
            }
        }
    }
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
