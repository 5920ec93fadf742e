/*
 * Binding for a usage summary block with a title and three title/usage text pairs. All of them are
 * mapped by id and handed to the parent type without any bound data. Its state is one dirty flag:
 * invalidateAll sets bit 0 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class UsageSummaryBinding extends IncludedChipGroupBinding   {
    /**
     * Slots 1 to 7 hold the title, then alternating title and usage views; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.title, 1);
        viewIds.put(R.id.title1, 2);
        viewIds.put(R.id.usage1, 3);
        viewIds.put(R.id.title2, 4);
        viewIds.put(R.id.usage2, 5);
        viewIds.put(R.id.title3, 6);
        viewIds.put(R.id.usage3, 7);
    }

    public long dirtyFlags = 0;

    public UsageSummaryBinding(DataBindingComponent bindingComp, View root, ConstraintLayout emptyView, TextView title, TextView title1, TextView title2, TextView title3, TextView usage1, TextView usage2, TextView usage3) {
        super(bindingComp, root, emptyView, title, title1, title2, title3, usage1, usage2, usage3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so this binding never reports a change.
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
