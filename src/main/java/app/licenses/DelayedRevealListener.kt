package app.licenses

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.cloud.SectionUtils

/**
 * Ends one pass of the blink sweep that SectionUtils.animateTranslationX starts on the notification
 * sheets, and starts the next pass after a pause, so the sweep repeats while the view is shown.
 */
class DelayedRevealListener(val view: View, val from: Float, val to: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.postDelayed({ SectionUtils.animateTranslationX(view, from, to) }, 1000L)
    }
}
