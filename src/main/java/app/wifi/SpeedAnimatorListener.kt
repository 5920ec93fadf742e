package app.wifi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * Added with each needle move (SpeedUpdateCallback): once the move has ended, the listeners that
 * the moves added to the speedometer's animator are removed, so they do not pile up.
 */
class SpeedAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (animation as ValueAnimator).removeAllUpdateListeners()
        animation.removeAllListeners()
    }
}
