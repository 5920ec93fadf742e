/*
 * Binding for a checkable list row whose five views with ids are mapped through viewIds but
 * receive no bound data. Its only state is one dirty bit: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class CheckableItemBinding extends ContainerBinding  {
    /**
     * Maps each view's resource id to its slot in the binding array, slots 1 to 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.name, 2);
        viewIds.put(R.id.size, 3);
        viewIds.put(R.id.checkedMark, 4);
        viewIds.put(R.id.uncheckedMark, 5);
    }

    public long dirtyFlags = 0;

    public CheckableItemBinding(DataBindingComponent bindingComp, View root, ViewGroup emptyView) {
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
        // No observable fields are tracked, so no outside change ever marks this binding dirty.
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
        // Returns true for any id and keeps nothing, because executeBindings reads no variables.
        return true;
    }
}
