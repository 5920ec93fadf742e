/*
 * Binds a JunkType item to a text label. setItem records the item and sets a dirty bit, and
 * executeBindings maps the item's ordinal to a string resource on sizeText. No LiveData is
 * observed, so onFieldChange never triggers work. mDirtyFlags starts at 0 and the constructor does
 * not call invalidateAll, so nothing binds until setItem or invalidateAll runs.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.background.MainViewModel
import app.files.JunkType
import com.utils.antivirustoolkit.R
import junk.JunkDetailsViewModel

class JunkTypeBinding(
    bindingComponent: DataBindingComponent,
    root: View,
    junkClearBtn: ImageButton,
    junkInfoButton: AppCompatButton,
    clearBtn: RecyclerView,
    backBtn: TextView,
    selectAll: TextView
) : FileRowBaseBinding(
    bindingComponent,
    root,
    junkClearBtn,
    junkInfoButton,
    clearBtn,
    backBtn,
    selectAll,
) {
    // Dirty flag bits: 2 = item, 8 = rebind everything
    @JvmField
    var mDirtyFlags: Long = 0

    /**
     * Bit 2 is one of the two bits in the 10 mask that executeBindings checks.
     */
    override fun setItem(junkType: JunkType?) {
        this.mItem = junkType
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun executeBindings() {
        val labelResId: Int
        // Flags are read and cleared under the lock, so an update made during the pass waits for
        // the next one.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val junkType: JunkType? = this.mItem
        // 10 is 8|2. The !! means the item must be non-null whenever either bit is set, or this
        // throws NullPointerException.
        if ((dirtyFlags and 10L) != 0L) {
            // Only ordinals 1, 2, 5, 6 and 7 have labels. Any other ordinal, such as 3, yields 0,
            // and the text is then cleared rather than passing 0 to setText.
            labelResId = when (junkType!!.ordinal) {
                1 -> R.string.junk_logs
                5 -> R.string.junk_usage
                6 -> R.string.junk_apk
                7 -> R.string.junk_empty_folders
                2 -> R.string.junk_temp
                else -> 0
            }
            if (labelResId != 0) this.sizeText.setText(labelResId) else this.sizeText.text = null
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 8 is inside the 10 mask, so a full rebind relabels the item.
            this.mDirtyFlags = 8L
        }
        super.requestRebind()
    }

    /**
     * This always returns false because this binding registers no observable fields.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Ids 6 and 11 are only cast and accepted, and id 10 carries the item.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            value as MainViewModel?
            return true
        }
        if (10 == variableId) {
            setItem(value as JunkType?)
            return true
        }
        if (11 != variableId) return false

        value as JunkDetailsViewModel?
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.backBtn, 2)
            put(R.id.selectAll, 3)
            put(R.id.junkRecycler, 4)
            put(R.id.clearBtn, 5)
        }
    }
}
