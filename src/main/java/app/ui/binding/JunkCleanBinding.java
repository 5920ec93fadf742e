/*
 * Binding for the junk-cleaning screen. The demo text, back button and list are handed to the
 * parent type, and nothing is bound into them. Dirty tracking is one flag word: invalidateAll sets
 * it to 0b100 and executeBindings clears it. setVariable accepts two known variable ids only to
 * cast them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

import app.background.MainViewModel;
import app.fragment.FragmentViewModel;

public final class JunkCleanBinding extends ListBinding   {
    /**
     * Slots 1 to 5 for the five views with ids; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.demoMode, 1);
        viewIds.put(R.id.backBtn, 2);
        viewIds.put(R.id.textView7, 3);
        viewIds.put(R.id.junkRecycler, 4);
        viewIds.put(R.id.clearAll, 5);
    }

    /**
     * Apart from zero, this file only ever writes 0b100; any nonzero value means a rebind is
     * pending.
     */
    public long dirtyFlags = 0;

    public JunkCleanBinding(View root, TextView demoMode, AppCompatButton backBtn, DataBindingComponent bindingComp, RecyclerView junkRecycler) {
        super(root, demoMode, backBtn, bindingComp, junkRecycler);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b100L;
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
        // The variables are only type-checked; this layout does not use them.
        switch(variableId) {
            case 6 :
                // A value of the wrong type fails this cast with ClassCastException rather than
                // being ignored.
                MainViewModel viewModel = (MainViewModel) variable;
                return true;
            case 11 :
                FragmentViewModel fragmentViewModel = (FragmentViewModel) variable;
                return true;
        }
        // Other ids return false, so the caller knows the variable does not belong to this layout.
        return false;
    }
}
