/*
 * Binding for a row with name, size and show-all views that are mapped by id but receive no data.
 * A single dirty bit is all its state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class ShowAllListBinding extends ContainerBinding  {
    /**
     * Slots 1 to 3; slot 0 is left for the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.name, 1);
        viewIds.put(R.id.size, 2);
        viewIds.put(R.id.showAll, 3);
    }

    public long dirtyFlags = 0;

    public ShowAllListBinding(DataBindingComponent bindingComp, View root, ViewGroup emptyView) {
        super(bindingComp, root, emptyView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so no outside change marks this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b1L;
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, because executeBindings reads no variables.
        return true;
    }
}
