/*
 * Update listener that paints the given view's background with the animator's current value, read
 * as a color int, on every animation frame.
 */
package antivirus.progress

import android.animation.ValueAnimator
import android.view.View

class ColorAnimatorListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> view.setBackgroundColor(animator.animatedValue as Int)
            else -> view.setBackgroundColor(animator.animatedValue as Int)
        }
    }
}
