package app.battery2

import android.view.View
import app.battery.BatteryInfo
import com.utils.antivirustoolkit.ui.info_battery.InfoBatteryFragment
import kotlin.math.roundToInt

/**
 * Sets the width of the fragment's `binding.imageView` to a fraction of the
 * observed view's measured width, chosen by the battery percentage.
 *
 * Fires **once**: the listener removes itself on the first call.
 *
 * Percentages outside the listed buckets use 0.98 of the width.
 *
 * @param fragment Fragment owning the button view.
 * @param info Battery state whose `percentage` drives the bucket lookup.
 */
class ButtonWidthLayoutListener(
    private val fragment: InfoBatteryFragment,
    private val info: BatteryInfo
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Resizing happens once, on the first layout.
        view!!.removeOnLayoutChangeListener(this)

        // The fraction applies to the observed view's measured width, not the button's own width.
        val parentWidth = view.measuredWidth
        val params = fragment.binding.imageView.layoutParams

        // Pick a width as a fraction of the measured width based on
        // which slice the percentage falls inside.
        val p = info.percentage
        // The first matching range wins, so 90 takes 0.9, not 1.0. Example: width 1080 at 45%
        // gives 540. Negative values and values above 101 take 0.98.
        params.width = when {
            p in  0..10 -> (parentWidth * 0.1).roundToInt()
            p in 11..20 -> (parentWidth * 0.2).roundToInt()
            p in 21..35 -> (parentWidth * 0.3).roundToInt()
            p in 36..55 -> (parentWidth * 0.5).roundToInt()
            p in 56..70 -> (parentWidth * 0.7).roundToInt()
            p in 71..90 -> (parentWidth * 0.9).roundToInt()
            p in 90..101 -> (parentWidth * 1.0).roundToInt()
            else                -> (parentWidth * 0.98).roundToInt()
        }
        fragment.binding.imageView.layoutParams = params
    }
}
