/*
 * Data binding for one memory-storage status item. Setting a StatusModel marks the binding dirty
 * and requests a rebind, and executeBindings then picks an icon, a title string and a background
 * tint from the model's ordinal. Dirty bits are kept in dirtyFlags under a lock on the binding,
 * with bit 1 for the model and bit 2 for a full invalidation. View references come from the
 * five-slot array that mapBindings returns, and that array is shared with the StatusItemBinding
 * superclass.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.storage.StatusModel
import com.utils.antivirustoolkit.R

class MemoryStorageBinding private constructor(
    _view: View,
    _bindingComponent: DataBindingComponent,
    _os: Array<Any?>
) : StatusItemBinding(
    _view,
    _os[1] as ImageView,
    _os[2] as TextView,
    _os[4] as TextView,
    _bindingComponent
) {

    val rootLayout: FrameLayout
    /**
     * Starts at -1 so that every bit reads as dirty until the first executeBindings clears it.
     */
    var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewIdToStringRes = SparseIntArray().apply {
            // Maps view ids to their slots in the bindings array: slot 3 for item and slot 4 for
            // value.
            put(R.id.item, 3)
            put(R.id.value, 4)
        }
    }

    constructor(view: View, component: DataBindingComponent) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 5, null, viewIdToStringRes)
    )

    init {
        this.statusIcon.tag = null
        this.rootLayout = _os[0] as FrameLayout
        this.rootLayout.tag = null
        this.titleText.tag = null
        setRootTag(_view)
        // invalidateAll sets the invalidation bit, so the first executeBindings applies the
        // derived values even before a model is set.
        invalidateAll()
    }

    override fun setStatusModel(statusModel: StatusModel?) {
        this.mStatusModel = statusModel
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    public override fun executeBindings() {
        // The flags are read and cleared in one locked step, so a change that arrives during
        // binding sets a fresh bit and causes another pass.
        val flags = synchronized(this) {
            dirtyFlags.also { dirtyFlags = 0L }
        }

        val model = mStatusModel
        val canExecuteStringRes: Int
        val canExecuteDrawableRes: Int
        val canExecuteColorRes: Int

        // Mask 3 covers the model bit and the invalidation bit, and either one refreshes all three
        // views.
        if ((flags and 3L) != 0L) {
            // A null model or any ordinal outside 4 to 8 falls through to the "other" resources.
            // For example, ordinal 6 selects the images string, drawable and color.
            when (model?.ordinal) {
                4 -> {
                    canExecuteStringRes = R.string.memory_apps
                    canExecuteDrawableRes = R.drawable.ic_memory_apps
                    canExecuteColorRes = R.color.colorMemoryApps
                }
                5 -> {
                    canExecuteStringRes = R.string.memory_audios
                    canExecuteDrawableRes = R.drawable.ic_memory_audios
                    canExecuteColorRes = R.color.colorMemoryAudios
                }
                6 -> {
                    canExecuteStringRes = R.string.memory_images
                    canExecuteDrawableRes = R.drawable.ic_memory_images
                    canExecuteColorRes = R.color.colorMemoryImages
                }
                7 -> {
                    canExecuteStringRes = R.string.memory_videos
                    canExecuteDrawableRes = R.drawable.ic_memory_videos
                    canExecuteColorRes = R.color.colorMemoryVideos
                }
                8 -> {
                    canExecuteStringRes = R.string.memory_system
                    canExecuteDrawableRes = R.drawable.ic_memory_system
                    canExecuteColorRes = R.color.colorMemorySystem
                }
                else -> {
                    canExecuteStringRes = R.string.memory_other
                    canExecuteDrawableRes = R.drawable.ic_memory_other
                    canExecuteColorRes = R.color.colorMemoryOther
                }
            }

            this.statusIcon.setImageResource(canExecuteDrawableRes)
            // The color resource is resolved through the root layout's context and applied as a
            // single-state tint on that layout's background.
            ViewCompat.setBackgroundTintList(
                this.rootLayout,
                ColorStateList.valueOf(this.rootLayout.context.getColor(canExecuteColorRes))
            )
            this.titleText.setText(canExecuteStringRes)
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        dirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning the flags, rather than OR-ing into them, replaces any pending model bit.
            // Mask 3 still refreshes everything.
            dirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean =
        if (9 == variableId) {
            setStatusModel(value as StatusModel?)
            true
        } else {
            false
        }
}
