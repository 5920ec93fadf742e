/*
 * Binds a FileSection to a count item's icon and count text. setCountState stores the value and
 * sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings hands the
 * stored value to two SectionUtils helpers and leaves the flags cleared.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;
import app.model.FileSection;
import app.cloud.SectionUtils;

public final class CountItemBinding extends CountItemBaseBinding {

    public static final SparseIntArray viewIds;
    /**
     * Bit 0x1 marks a new count state and 0x2 a full invalidation.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Only the count view is mapped by id here, at slot 3; the other views arrive through the
        // constructor.
        viewIds.put(R.id.count, 3);
    }

    public CountItemBinding(View root, ImageView icon, TextView name, TextView count, ConstraintLayout container, DataBindingComponent bindingComponent) {
        super(root, icon, name, count, container, bindingComponent);
    }

    /**
     * Assigns 0x2, which executeBindings' 0x3 mask treats the same as a new state, so both helpers
     * run again with the current value.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 7 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setCountState((FileSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then sets 0x1 and notifies property id 7, the id that setVariable
     * sends here. The views change only when the scheduled executeBindings runs.
     */
    @Override
    public final void setCountState(FileSection countState) {
        this.mCountState = countState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FileSection countState = this.mCountState;
        // The mask 0x3 is both bits. Both helpers get the same copy, which is null if only
        // invalidateAll ran before any state was set.
        if ((dirtyFlags & 0x3L) != 0) {
                SectionUtils.setFileCategoryIcon(this.iconView, countState);

                SectionUtils.setFileCategoryLabel(this.countView, countState);
        }
    }
}
