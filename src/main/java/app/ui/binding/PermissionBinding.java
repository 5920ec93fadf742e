/*
 * Permission screen binding with no variables and no observed data. The constructor forwards the
 * close button, permission list and title to ListHeaderBinding, and executeBindings only clears
 * the dirty flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class PermissionBinding extends ListHeaderBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.details, 4);
        sViewsWithIds.put(R.id.permissionList, 5);
    }

    public PermissionBinding(DataBindingComponent component, View view, AppCompatImageButton closeBtn,
            RecyclerView permissionList, TextView title) {
        // Nothing here marks the binding dirty, so mDirtyFlags starts at 0 and hasPendingBindings
        // stays false until invalidateAll runs.
        super(component, view, closeBtn, permissionList, title);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every id returns true, though no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 makes hasPendingBindings true until the next executeBindings, whose only
            // work is to zero the flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
