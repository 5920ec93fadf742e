/*
 * Binding for a filter dialog that finds its title, select-all text, list and positive button in
 * the inflated view tree but binds no data to them. The public constructor walks the tree once
 * with mapBindings using viewIds and passes the views it finds to the parent type. It then tags
 * the root and calls invalidateAll, so a first rebind is scheduled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class FilterDialogBinding extends RecyclerIntroBinding  {
    /**
     * Maps view ids to array slots; slot 0 is the root ConstraintLayout, and the constructor reads
     * slots 1 to 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.view3, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.selectAll, 3);
        viewIds.put(R.id.filterRecycler, 4);
        viewIds.put(R.id.positiveButton, 5);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until invalidateAll in the
     * constructor narrows it to 1.
     */
    public long dirtyFlags = -1;

    public FilterDialogBinding(View root, DataBindingComponent bindingComp) {
        // Six slots: the root plus the five mapped views, with no includes table.
        this(root, bindingComp, ViewDataBinding.mapBindings(bindingComp, root, 6, null, viewIds));
    }

    private FilterDialogBinding(View root, DataBindingComponent bindingComp, Object[] bindings) {
        super(bindingComp, root, (RecyclerView) bindings[4], (AppCompatButton) bindings[5], (TextView) bindings[3],
                (TextView) bindings[2], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links the root view to this binding, so DataBindingUtil.getBinding(root) can
        // find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
