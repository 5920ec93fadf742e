package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

/**
 * DataBinding implementation for a switch-type item view layout.
 * <p>
 * Binds an item view containing a title, a data text and a
 * {@link androidx.appcompat.widget.SwitchCompat}.
 * </p>
 *
 * @see ToggleItemBaseBinding
 */
public final class ItemSwitchBinding extends ToggleItemBaseBinding {

    /**
     * Indices 1 to 3 go to the title, data and switch views. None uses 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.data, 2);
        sViewsWithIds.put(R.id.switchCompat, 3);
    }

    /**
     * 0 means no pending work. invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    /**
     * Binds to the specified layout views.
     *
     * @param bindingComponent DataBindingComponent for custom bindings
     * @param root             Root view of the inflated layout
     */
    public ItemSwitchBinding(DataBindingComponent bindingComponent,
                             View root,
                             TextView description,
                             SwitchCompat toggle,
                             TextView title) {
        super(bindingComponent, root, description, toggle, title);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so clearing the flag is the whole pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marked dirty under the lock before the rebind is requested, so the pass finds work
            // pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object localFieldObject, int fieldType) {
        // No observable fields, so a field change never marks this binding dirty.
        return false;
    }

    /**
     * Accepts any variable id and ignores the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No custom variables handled in this binding
        return true;
    }
}
