/*
 * Binds a dialog-style layout to two LiveData values of a DashboardViewModel, headerState and
 * footerState, each holding a FooterState with an icon resource, title and subtitle. setViewModel
 * and the LiveData observers set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and refreshes the header views, the footer views, or
 * both. The two button click listeners are attached only on a full rebind, which invalidateAll in
 * the constructor triggers.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import callback.ClickCallback
import com.utils.antivirustoolkit.R
import model.FooterState
import ui.dashboard.DashboardViewModel

class LinksFooterBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : ActionDialogBaseBinding(
    bindingComponent,
    root,
    bindings[0] as ConstraintLayout,
    bindings[4] as AppCompatButton,
    bindings[8] as AppCompatButton,
    bindings[10] as TextView,
    bindings[11] as TextView
) {
    /**
     * The callbacks are built with ids 1 and 2. positiveButton gets the id 1 callback and
     * negativeButton gets the id 2 callback.
     */
    val mClickCallback13: ClickCallback
    val mClickCallback14: ClickCallback
    // Dirty flag bits: 1 = footerState, 2 = headerState, 4 = viewModel, 8 = rebind everything
    var mDirtyFlags: Long
    val headerIcon: AppCompatImageView
    val titleView: TextView
    val subtitleView: TextView
    val footerIcon: AppCompatImageView
    val footerTitle: TextView
    val footerSubtitle: TextView

    init {
        // This -1 is replaced with 8 by invalidateAll at the end of this block.
        mDirtyFlags = -0x1L
        rootLayout.tag = null
        positiveButton.tag = null
        negativeButton.tag = null
        headerIcon = bindings[1] as AppCompatImageView
        headerIcon.tag = null
        titleView = bindings[2] as TextView
        titleView.tag = null
        subtitleView = bindings[3] as TextView
        subtitleView.tag = null
        footerIcon = bindings[5] as AppCompatImageView
        footerIcon.tag = null
        footerTitle = bindings[6] as TextView
        footerTitle.tag = null
        footerSubtitle = bindings[7] as TextView
        footerSubtitle.tag = null
        setRootTag(root)
        // Both callbacks are created before invalidateAll, so they exist when the first pass
        // attaches them.
        mClickCallback14 = ClickCallback(this, 2)
        mClickCallback13 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings fills a 14-slot array, and sViewsWithIds places id-only views at slots 9 to 13.
     * The primary constructor's casts rely on slots 0, 4, 8, 10 and 11.
     */
    constructor(root: View, bindingComponent: DataBindingComponent) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    /**
     * Bit 4 lies in both 13 and 14, so a new view model refreshes both the header and the footer.
     */
    override fun setViewModel(viewModel: DashboardViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        this.notifyPropertyChanged(11)
        super.requestRebind()
    }

    override fun executeBindings() {
        var iconResId = 0
        var title: String? = null
        var subtitle: String? = null
        var iconResId2 = 0
        var title2: String? = null
        var subtitle2: String? = null
        // The locked read-and-reset means bits set during this pass survive for the next one.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val dashboardModel = viewModel
        // 15 covers all four bits.
        if ((15L and dirtyFlags) != 0L) {
            // 13 is 8|4|1, which covers a rebind-all, a new view model or a footerState change.
            if ((dirtyFlags and 13L) != 0L) {
                val footerStateData = dashboardModel?.footerState
                // Slot 0 routes footerState changes to bit 1 through onFieldChange.
                updateLiveDataRegistration(0, footerStateData)
                val footerState2 = footerStateData?.value as FooterState?
                iconResId2 = ViewDataBinding.safeUnbox(footerState2?.iconRes)
                title2 = footerState2?.title
                subtitle2 = footerState2?.subtitle
            }
            // 14 is 8|4|2. For example, a headerState change alone gives flags 2, and 2 and 13 is
            // 0, so only the header views update.
            if ((dirtyFlags and 14L) != 0L) {
                val headerStateData = dashboardModel?.headerState
                updateLiveDataRegistration(1, headerStateData)
                // The header LiveData also carries a FooterState, read the same way as the
                // footer's.
                val footerState = headerStateData?.value as FooterState?
                iconResId = ViewDataBinding.safeUnbox(footerState?.iconRes)
                title = footerState?.title
                subtitle = footerState?.subtitle
            }
        }
        // Only bit 8 attaches the listeners, so ordinary state changes never rebind them.
        if ((dirtyFlags and 8L) != 0L) {
            positiveButton.setOnClickListener(mClickCallback13)
            negativeButton.setOnClickListener(mClickCallback14)
        }
        if ((dirtyFlags and 14L) != 0L) {
            headerIcon.setImageResource(iconResId)
            TextViewBindingAdapter.setText(titleView, title)
            TextViewBindingAdapter.setText(subtitleView, subtitle)
        }
        if ((dirtyFlags and 13L) != 0L) {
            footerIcon.setImageResource(iconResId2)
            TextViewBindingAdapter.setText(footerTitle, title2)
            TextViewBindingAdapter.setText(footerSubtitle, subtitle2)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L
        }
        super.requestRebind()
    }

    /**
     * fieldId 0 means the whole LiveData value changed. Returning true after setting the slot's
     * bit asks the base class for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                localFieldObj as MutableLiveData<*>?
                if (fieldId != 0) return false
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                }
                return true
            }
            1 -> {
                localFieldObj as MutableLiveData<*>?
                if (fieldId != 0) return false
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                }
                return true
            }
            else -> false
        }
    }

    /**
     * Only id 11 is handled, and every other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (11 == variableId) {
            setViewModel(value as DashboardViewModel?)
            return true
        }
        return false
    }

    companion object {
        /**
         * These are slot positions 9 to 13 for views that have ids but no expressions.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.links_container, 9)
            put(R.id.policy, 10)
            put(R.id.terms, 11)
            put(R.id.extraAction1, 12)
            put(R.id.extraAction2, 13)
        }
    }
}
