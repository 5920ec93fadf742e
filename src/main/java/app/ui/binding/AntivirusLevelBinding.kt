/*
 * Renders an antivirus danger level as an icon, a tinted text badge and a label string, and hands
 * a scan type on to the included toolbar binding. Each setter sets its own bit in dirtyFlags and
 * requests a rebind; executeBindings takes and clears all bits at once and updates only the parts
 * whose bits are set. Invalidation, pending checks, the lifecycle owner and every binding pass
 * also go through to the toolbar binding.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.antivirus.ViewModelHolder
import app.background.MainViewModel
import com.utils.antivirustoolkit.R
import app.antivirus.AntivirusLevel
import app.scan.ScanType2

/**
 * Binds an AntivirusLevel and a ScanType2 onto a layout of 9 bound views. Index 3 is the included
 * toolbar, whose binding is flushed from here.
 */
class AntivirusLevelBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ToolbarContainerBaseBinding(
    component,
    root,
    bindings[8] as FrameLayout,
    bindings[7] as FrameLayout,
    bindings[1] as ImageView,
    bindings[3] as ToolbarBinding
) {

    /**
     * Bits: 0x1 toolbar field change, 0x2 second model, 0x10 first model, 0x20 full invalidation.
     * The starting -1 is replaced with 0x20 when init calls invalidateAll.
     */
    var dirtyFlags = -1L
    val levelText: TextView

    init {
        iconView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        levelText = bindings[2] as TextView
        levelText.tag = null
        setContainedBinding(toolbarBinding)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Maps 9 views under root, with the included toolbar at index 3 and the viewIds entries at 4
     * to 8. As a result, bindings[7] and bindings[8] are the fastScan and deepScan layouts.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 9, includes, viewIds)
    )

    override fun setFirstModel(firstModel: AntivirusLevel?) {
        this.mFirstModel = firstModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun setSecondModel(secondModel: ScanType2?) {
        this.mSecondModel = secondModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // Read and reset under the lock, so a setter that runs during the updates below sets a
        // fresh bit and schedules another pass.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val scanType = mSecondModel
        val level = mFirstModel
        // Mask 0x22 means the second model was set or everything was invalidated; a toolbar field
        // change alone (0x1) doesn't resend the model. Example: setFirstModel and setSecondModel
        // before one pass give 0x12. That value matches 0x30 through 0x10 and 0x22 through 0x2, so
        // both branches run.
        val scanTypeChanged = 0x22L and flags
        // This runs when firstModel changes or on full invalidation, and is skipped while level
        // is null. All three whens are exhaustive, so a new
        // AntivirusLevel won't compile until it is mapped in each.
        if ((flags and 0x30L) != 0L && level != null) {
            val imageId = when (level) {
                AntivirusLevel.LOW -> R.drawable.img_av_green
                AntivirusLevel.MEDIUM -> R.drawable.img_av_yellow
                AntivirusLevel.HIGH -> R.drawable.img_av_red
            }
            iconView.setImageResource(imageId)

            val context = levelText.context
            val colorId = when (level) {
                AntivirusLevel.LOW -> R.color.colorAntivirusGreen
                AntivirusLevel.MEDIUM -> R.color.colorAntivirusYellow
                AntivirusLevel.HIGH -> R.color.colorAntivirusRed
            }
            // Resolved through the text view's context and applied as a background tint, so the
            // badge background takes the level color.
            ViewCompat.setBackgroundTintList(levelText, ColorStateList.valueOf(context.getColor(colorId)))

            levelText.setText(
                when (level) {
                    AntivirusLevel.LOW -> R.string.antivirus_danger_level_low
                    AntivirusLevel.MEDIUM -> R.string.antivirus_danger_level_medium
                    AntivirusLevel.HIGH -> R.string.antivirus_danger_level_hight
                }
            )
        }
        if (scanTypeChanged != 0L) {
            toolbarBinding.setModel(scanType)
        }
        // Runs on every pass, even with no own bits set, so pending toolbar changes are flushed
        // together with this binding.
        ViewDataBinding.executeBindingsOn(toolbarBinding)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: 0x20 alone already matches both masks, 0x30 and 0x22.
            dirtyFlags = 32L
        }
        toolbarBinding.invalidateAll()
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // Only local field 0, the toolbar binding, is observed; of its changes only field id 0
        // sets bit 0x1 and returns true.
        if (localFieldId != 0) {
            return false
        }
        value as ToolbarBinding?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Id 7 sets the scan type and 5 the level; ids 6 and 11 are reported as handled; any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (7 == variableId) {
            setSecondModel(value as ScanType2?)
            return true
        }
        if (6 == variableId) {
            value as MainViewModel?
            return true
        }
        if (11 == variableId) {
            value as ViewModelHolder?
            return true
        }
        if (5 == variableId) {
            setFirstModel(value as AntivirusLevel?)
            return true
        }
        return false
    }

    companion object {
        private val includes = ViewDataBinding.IncludedLayouts(9)

        @JvmField
        val viewIds: SparseIntArray

        init {
            // The toolbar layout is included at binding index 3
            includes.setIncludes(0, arrayOf("view_toolbar"), intArrayOf(3), intArrayOf(R.layout.view_toolbar))
            viewIds = SparseIntArray()
            viewIds.put(R.id.guideline, 4)
            viewIds.put(R.id.linearLayout, 5)
            viewIds.put(R.id.notificationScan, 6)
            viewIds.put(R.id.fastScan, 7)
            viewIds.put(R.id.deepScan, 8)
        }
    }
}
