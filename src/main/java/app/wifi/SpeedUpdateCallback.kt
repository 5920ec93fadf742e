/*
 * Callback that pushes speed-test results into InfoWifiFragment's views, with kind choosing the
 * payload type. Kind 0 takes a (phase, speed) pair: it animates the speedometer from its current
 * speed to a rescaled dial value, then writes the speed into the download text for phase 1 or the
 * upload text for phase 2. Any other kind takes an Int ping and shows it. A null payload changes
 * nothing.
 */
package app.wifi

import app.cloud.SectionUtils
import app.tasks.ProgressAnimatorListener
import com.utils.antivirustoolkit.ui.info_wifi.InfoWifiFragment

class SpeedUpdateCallback(
    val fragment: InfoWifiFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        when (kind)
        {
            0 ->
            {
                val reading = p1 as Pair<*, *>?
                if (reading != null) {
                    val progress = reading.first as Number
                    val value = reading.second as Number
                    val speedometer = fragment.binding.speedometer
                    var dialValue = value.toDouble().toInt()
                    // Phase -1 animates over 1000 ms; every other phase uses 200 ms.
                    val duration = if (progress.toInt() == -1) 1000L else 200L
                    // Map the speed onto the dial's non-linear 0..100 scale
                    dialValue = if (dialValue in 0..30) {
                        // The bands run 0..30 to 0..60, 31..50 to 61..80 and 51..100 to 80..100,
                        // so 15 gives 30 and 40 gives 70. For 75, SectionUtils.roundToInt receives
                        // (75 - 50) * 0.4 = 10, and 80 is added. Values below 0 or above 100 fall
                        // to the last branch and become 100.
                        dialValue * 60 / 30
                    } else if (dialValue in 31..50) {
                        dialValue + 30
                    } else if (dialValue in 51..100) {
                        SectionUtils.roundToInt((dialValue - 50.0f) * 0.4f) + 80
                    } else {
                        100
                    }
                    val animator = speedometer.animator
                    animator.setFloatValues(
                        speedometer.speedToAngle(speedometer.speed),
                        speedometer.speedToAngle(dialValue)
                    )
                    // The animator belongs to the speedometer and is reused on every reading, so
                    // old listeners are cleared before new ones are added.
                    animator.removeAllUpdateListeners()
                    animator.removeAllListeners()
                    animator.addUpdateListener(ProgressAnimatorListener(speedometer, 4))
                    animator.addListener(SpeedAnimatorListener())
                    animator.duration = duration
                    animator.start()

                    if (progress.toInt() == 1) {
                        // The raw double is shown unformatted, so a speed of 12 reads "12.0".
                        fragment.binding.downloadSpeedText.text = value.toDouble().toString()
                    }

                    if (progress.toInt() == 2) {
                        fragment.binding.uploadSpeedText.text = value.toDouble().toString()
                    }
                }
            }
            else ->
            {
                val ping = p1 as Int?
                if (ping != null) {
                    fragment.binding.pingValueText.text = ping.toString()
                }
            }
        }
    }
}
