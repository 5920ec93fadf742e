/*
 * Forwards each frame of a ValueAnimator to the target chosen by kind: kind 0 runs a callback,
 * kind 1 redraws a shimmer drawable, and any other kind feeds the animated Float into a circular
 * progress bar.
 */
package app.animation

import android.animation.ValueAnimator
import app.tasks.MultiTaskFunction
import com.facebook.shimmer.ShimmerDrawable
import com.mikhaellopez.circularprogressbar.CircularProgressBar

class AnimatorUpdateHandler(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as MultiTaskFunction).invoke()
            }
            1 -> {
                (target as ShimmerDrawable).invalidateSelf()
            }
            else -> {
                val progressBar = target as CircularProgressBar
                // A non-Float animated value, such as one from ofInt, turns the frame into a no-op
                // for the progress bar.
                val value = animation.animatedValue as? Float
                if (value != null) {
                    if (progressBar.indeterminateMode) {
                        CircularProgressBar.b(progressBar, value)
                    } else {
                        progressBar.progress = value
                    }
                    // In indeterminate mode the start angle turns along with the progress
                    if (progressBar.indeterminateMode) {
                        // Progress 25 gives 90 degrees, so the start angle becomes 360, or 180
                        // when the sign is flipped.
                        val angle = value * 360 / 100
                        CircularProgressBar.c(progressBar, (if (!CircularProgressBar.e(progressBar.y)) -angle else angle) + 270.0f)
                    }
                }
            }
        }
    }
}
