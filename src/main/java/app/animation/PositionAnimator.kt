/*
 * For kind 0, moves each data point's screenPositionY from a shared start value to its current
 * value over one second, while a parallel 0-to-1 animator calls the callback on every frame; other
 * kinds start nothing.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import app.chart.DataPoint
import app.tasks.MultiTaskFunction

class PositionAnimator(val kind: Int) : MediationHolder() {

    override fun startAnimation(startValue: Float, targets: List<DataPoint>, callback: MultiTaskFunction): MediationHolder {
        when (kind) {
            0 -> {
            targets.forEach { target ->
                val anim = ObjectAnimator.ofFloat(target, "screenPositionY", startValue, target.screenPositionY)
                anim.duration = 1000L
                anim.interpolator = interpolator
                anim.start()
            }

            val valueAnimator = ValueAnimator.ofInt(0, 1)
            valueAnimator.addUpdateListener(AnimatorUpdateHandler(callback, 0))
            valueAnimator.duration = 1000L
            valueAnimator.interpolator = interpolator
            valueAnimator.start()

            return this
            }
            else -> {
                return this
            }
        }
    }

}
