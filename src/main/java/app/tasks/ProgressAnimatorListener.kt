package app.tasks

import android.animation.ValueAnimator

import com.utils.antivirustoolkit.ui.info_wifi.Speedometer
import com.utils.antivirustoolkit.ui.progress.ProgressFragment

/** Animator update listener shared by several animations; [kind] selects which one. */
class ProgressAnimatorListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as AccelerometerStateHolder
                // For kind 0 the animator must produce Int values.
                val value = animation.animatedValue as Int
                // With no toolbar, the frame is dropped silently.
                holder.toolbar.let {
                    if (it != null) {
                        holder.updateToolbar(it, value)
                    }
                }
            }
            4 -> {
                val meter = target as Speedometer
                meter.progressSweep = animation.animatedValue as Float
                // speed is recomputed on every frame from the new sweep and maxSpeed (the inverse of
                // speedToAngle), so both always change together.
                meter.speed = ((meter.progressSweep - 220.0f) * (meter.maxSpeed / -260.0f)).toInt()
                meter.invalidate()
            }
            else -> {
                // Any kind not listed above must target a ProgressFragment animated with Int
                // values.
                val fragment = target as ProgressFragment
                val progress = animation.animatedValue as Int
                fragment.binding.secondaryProgress.setProgress(progress)
            }
        }
    }
}
