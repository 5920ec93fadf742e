/*
 * Copies each animation frame's value into the fragment's size text or, for any field other than
 * STORAGE_TYPE, into its percent text.
 */
package app.permissions

import android.animation.ValueAnimator
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroFragment

class PermissionIntroUpdateListener(private val fragment: PermissionIntroFragment, private val field: Int) :
    ValueAnimator.AnimatorUpdateListener {
    companion object {
        const val STORAGE_TYPE = 0
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (field) {
            STORAGE_TYPE -> {
                // animatedValue must be a Float or Double for %.2f; 3.14159 shows as 3.14 Gb, with
                // the default locale's decimal separator.
                fragment.binding.sizeText.text = String.format("%.2f Gb", animation.animatedValue)
            }
            else -> {
                fragment.binding.percentText.text = "${animation.animatedValue} %"
            }
        }
    }
}
