package app.tasks

import android.animation.ValueAnimator

import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils

import com.utils.antivirustoolkit.ui.info_wifi.Speedometer
import com.utils.antivirustoolkit.ui.progress.ProgressFragment

import h.a_2
import h.w_2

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
            1 -> MaterialMainContainerBackHelper.a(target as ClippableRoundedCornerLayout, animation)
            2 -> DrawerLayoutUtils.a(target as DrawerLayout, animation)
            3 -> {
                val drawable = target as w_2
                // A null L counts as AUTOMATIC.
                val mode = drawable.L ?: a_2.AUTOMATIC
                // Only ENABLED takes the invalidate path. Every other mode goes through o, which
                // is skipped when null.
                if (mode == a_2.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.o?.q(drawable.b.a())
                }
            }
            4 -> {
                val meter = target as Speedometer
                meter.progressSweep = animation.animatedValue as Float
                // styleFlags is recomputed on every frame from the new sweep and maxValue, so both
                // always change together.
                meter.styleFlags = android.support.v4.media.f.b(meter.progressSweep, 220.0f, meter.maxValue / -260.0f, 0).toInt()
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
