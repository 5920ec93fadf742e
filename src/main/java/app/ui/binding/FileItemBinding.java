/*
 * Binding for a file row with no variables; it only tracks whether an invalidation is pending and
 * clears that in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class FileItemBinding extends ContainerBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Six views map to slots 1 through 6; this binding writes to none of them.
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.name, 2);
        viewIds.put(R.id.size, 3);
        viewIds.put(R.id.lastModified, 4);
        viewIds.put(R.id.checkedMark, 5);
        viewIds.put(R.id.uncheckedMark, 6);
    }

    public FileItemBinding(DataBindingComponent bindingComponent, View root, ViewGroup containerLayout) {
        super(bindingComponent, root, containerLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used, so hasPendingBindings is true only between invalidateAll
            // and the next executeBindings.
            dirtyFlags = 0x1L;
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
     * Returns true for every id and stores nothing, so no variable affects the views.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag without touching any view.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
