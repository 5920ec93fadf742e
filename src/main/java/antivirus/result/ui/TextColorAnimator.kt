/*
 * Copies each animated value onto a TextView as its text color. Every type takes the same path, so
 * the animator must produce Int color values, for example through ArgbEvaluator, or the cast
 * throws.
 */
package antivirus.result.ui

import android.animation.ValueAnimator
import android.widget.TextView

class TextColorAnimator(private val textView: TextView, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                val color = valueAnimator.animatedValue as Int
                textView.setTextColor(color)
            }
            1 -> {
                val color = valueAnimator.animatedValue as Int
                textView.setTextColor(color)
            }
            else -> {
                val color = valueAnimator.animatedValue as Int
                textView.setTextColor(color)
            }
        }
    }
}
