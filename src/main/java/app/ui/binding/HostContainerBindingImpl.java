/*
 * Concrete host-container binding with no variables or observed fields. A single dirty flag
 * records whether a rebind is pending, and a static table pairs the hostContainer view id with
 * slot 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class HostContainerBindingImpl extends HostContainerBinding {
    /**
     * Filled once in the static block and shared by all instances.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Read and written only under this object's lock.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.hostContainer, 1);
    }

    public HostContainerBindingImpl(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout) {
        super(dataBindingComponent, view, frameLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so clearing the flag is all that executeBindings
            // does.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only while invalidateAll's flag has not yet been cleared by
            // executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before requestRebind schedules executeBindings, so a check
            // made before the rebind runs sees the pending work.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false, because no observed field exists to report a change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id but keeps nothing, so setting a variable has no effect on the
        // views.
        return true;
    }
}
