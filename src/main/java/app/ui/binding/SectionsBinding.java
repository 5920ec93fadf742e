/*
 * Binds the section list screen: the presenter is passed into the included toolbar binding, and
 * lifecycle owner, invalidation and pending checks are forwarded to that include. setPresenter
 * sets bit 0x2, a toolbar include change sets 0x1, and invalidateAll sets 0x10. executeBindings
 * reads and clears the bits, pushes the presenter when 0x2 or 0x10 is set, and always flushes the
 * include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.background.MainViewModel;
import app.base.SharedStateViewModel;
import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;

public final class SectionsBinding extends SectionListBaseBinding {

    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0 includes view_toolbar at slot 1, and the recycler takes slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionRecyclerView, 2);
    }

    public SectionsBinding(DataBindingComponent bindingComponent, View root, RecyclerView sectionRecycler, ToolbarBinding toolbarInclude
        ) {
        super(bindingComponent, root, sectionRecycler, toolbarInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in the 0x12 mask, so a full pass resends the presenter to the
                // toolbar.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own flags and is invalidated separately.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the presenter; ids 6 and 11 are accepted without effect, and other ids return
        // false.
        if (7 == variableId) {
            setPresenter((ScanType2) variable);
        }
        else if (6 == variableId) {
            // accepted but not used by this layout
            MainViewModel scanState = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            // accepted but not used by this layout
            SharedStateViewModel viewModel = (SharedStateViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ScanType2 Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Lets LiveData bound in the toolbar include observe with this same owner.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeToolbarInclude(ToolbarBinding ToolbarInclude, int fieldId) {
        // Field id 0 marks a whole-object change. Bit 0x1 is not in the 0x12 mask, so it only
        // leads to the include flush.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanType2 Presenter = mPresenter;

        if ((dirtyFlags & 0x12L) != 0) {

                toolbarInclude.setModel(Presenter);
        }
        // Flushes the include in this pass so it shows the presenter just set.
        executeBindingsOn(toolbarInclude);
    }
}
