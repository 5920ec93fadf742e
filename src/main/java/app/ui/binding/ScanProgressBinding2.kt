/*
 * Fills the two text views of a scan progress screen from a ProgressType. setProgress stores the
 * type, marks bit 0x2 and requests a rebind, and invalidateAll marks bit 0x8. executeBindings
 * clears the bits under the lock; if either bit was set, it picks a description string for
 * titleView and a title string for footerView. Nothing else is observed, so the texts change only
 * through these calls.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.background.MainViewModel
import app.progress2.ProgressViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.progress.PercentView
import model.ProgressType

class ScanProgressBinding2 (
    component: DataBindingComponent?,
    root: View,
    progressContentTextView: TextView,
    animationView: LottieAnimationView,
    bottomProgressTextView: TextView,
    percentView: PercentView,
    progressBar: LinearProgressIndicator,
    progressBarDuplicated: LinearProgressIndicator,
    topTextView: TextView,
    constraintLayout: FrameLayout,
    currentValueTextView: TextView
): ScanProgressBaseBinding(
    component, root,
    progressContentTextView,
    animationView, bottomProgressTextView,
    percentView,
    progressBar, progressBarDuplicated,
    topTextView,
    constraintLayout, currentValueTextView) {

    /**
     * Bits: 0x2 progress set, 0x8 full invalidation; executeBindings tests mask 0xa for either
     * one.
     */
    @JvmField
    var dirtyFlags = 0L

    override fun setProgress(progress: ProgressType?) {
        this.mProgress = progress
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }

        val type = mProgress

        // Requires a non-null mProgress whenever this branch runs, including after invalidateAll,
        // because the !! throws NullPointerException on null.
        if ((flags and 0xaL) != 0L) {
            // JUNK_SCAN has its own description here but falls to else in the footer. Any type
            // listed in neither when gets progress_junk_clean_desc here and
            // progress_junk_scan_title below. Example: JUNK_SCAN shows progress_junk_scan_desc
            // over progress_junk_scan_title.
            titleView.setText(
                when(type!!){
                    ProgressType.JUNK_SCAN -> R.string.progress_junk_scan_desc
                    ProgressType.JUNK_CLEAN -> R.string.progress_junk_clean_desc
                    ProgressType.FILE_MANGER -> R.string.progress_files_desc
                    ProgressType.APP_MONITORING -> R.string.progress_apps_desc
                    ProgressType.WIFI_INFO -> R.string.progress_wifi_desc
                    ProgressType.BATTERY_INFO -> R.string.progress_battery_desc
                    ProgressType.DEVICE_INFO -> R.string.progress_device_info_desc
                    else -> R.string.progress_junk_clean_desc
                }
            )

            // Reuses type, which the !! above has already smart-cast to non-null, so no second
            // check is needed.
            footerView.setText(
                when(type){
                    ProgressType.JUNK_CLEAN -> R.string.progress_junk_clean_title
                    ProgressType.FILE_MANGER -> R.string.progress_files_title
                    ProgressType.APP_MONITORING -> R.string.progress_apps_title
                    ProgressType.WIFI_INFO -> R.string.progress_wifi_title
                    ProgressType.BATTERY_INFO -> R.string.progress_battery_title
                    ProgressType.DEVICE_INFO -> R.string.progress_device_info_title
                    else -> R.string.progress_junk_scan_title
                }
            )
        }
    }

    /**
     * Pending whenever either bit is set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites a pending progress bit; 0x8 alone still passes mask 0xa.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Always false: no observed fields are registered.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 10 sets the progress, ids 6 and 11 are reported as handled, and any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            value as MainViewModel?
            return true
        }
        if (10 == variableId) {
            setProgress(value as ProgressType?)
            return true
        }
        if (11 == variableId) {
            value as ProgressViewModel?
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val viewIds = SparseIntArray()

        /**
         * Maps these view ids to binding indices 3 through 10.
         */
        init {
            viewIds.put(R.id.lottieAnimationView, 3)
            viewIds.put(R.id.shieldContainer, 4)
            viewIds.put(R.id.imgShield, 5)
            viewIds.put(R.id.percentView, 6)
            viewIds.put(R.id.percent, 7)
            viewIds.put(R.id.progress, 8)
            viewIds.put(R.id.progressDuplicated, 9)
            viewIds.put(R.id.scanProgressTextView, 10)
        }
    }
}
