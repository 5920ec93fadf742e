/*
 * Binds the apps list screen: the presenter goes to the included toolbar binding, and the view
 * model's app list LiveData decides whether the close button shows. Setters and LiveData change
 * callbacks set bits in mDirtyFlags. executeBindings reads and clears them, refreshes only the
 * affected views, then flushes the toolbar include. Bits: 0x1 app list changed, 0x2 toolbar
 * include changed, 0x4 presenter, 0x10 view model, 0x20 full invalidation. Lifecycle owner,
 * invalidation and pending checks are forwarded to the toolbar include so it stays in step with
 * this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.background.MainViewModel;
import app.cloud.SectionUtils;
import app.monitoring.ui.AppsViewModel;
import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;

import java.util.List;

public final class AppsListBinding extends AppsListBaseBinding {

    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots in total; slot 0, the root, contains the view_toolbar include,
        // which is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {2}, new int[] {R.layout.view_toolbar});
        // The remaining views get slots 3 through 10 when the layout is mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontalScroll, 3);
        sViewsWithIds.put(R.id.permissionsAction, 4);
        sViewsWithIds.put(R.id.filterValue, 5);
        sViewsWithIds.put(R.id.sortAction, 6);
        sViewsWithIds.put(R.id.sortValue, 7);
        sViewsWithIds.put(R.id.clearSort, 8);
        sViewsWithIds.put(R.id.appsRecycler, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }

    public AppsListBinding(DataBindingComponent bindingComponent, View root, RecyclerView appsRecycler, ImageButton closeButton, TextView titleView, LinearLayout filterLayout, ProgressBar progressBar, LinearLayout sortLayout, TextView sortValueView, ToolbarBinding toolbarInclude
        ) {
        super(bindingComponent, root, appsRecycler, closeButton, titleView, filterLayout, progressBar, sortLayout, sortValueView, toolbarInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 falls within both masks tested in executeBindings, 0x31 and 0x24, so
                // every bound view is refreshed.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately for its
        // views to refresh too.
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
        // Pending work in the include counts as pending here, because executeBindings flushes the
        // include.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((ScanType2) variable);
        }
        else if (6 == variableId) {
            // accepted but not used by this layout
            MainViewModel scanState = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            setViewModel((AppsViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AppsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData bound inside the toolbar include observe with the
        // same lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when the registered app list LiveData emits. Field id 0 means the whole value
     * changed, which sets bit 0x1 and returns true so a rebind is scheduled.
     */
    private boolean onChangeViewModelAppList(MutableLiveData ViewModelAppList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarInclude(ToolbarBinding ToolbarInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow registration: 0 is the app list LiveData registered in
        // executeBindings, and 1 is the toolbar include.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAppList((MutableLiveData) object, fieldId);
            case 1 :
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
        int viewModelAppListSize = 0;
        ScanType2 Presenter = mPresenter;
        boolean viewModelAppListSizeGreaterThan0 = false;
        List viewModelAppList1 = null;
        LiveData viewModelAppList = null;
        AppsViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x31L) != 0) {

                if (ViewModel != null) {
                    viewModelAppList = ViewModel.getAppList();
                }
                    // Re-registers local field 0 on each pass. A new LiveData replaces the old
                    // observation, and null (no view model) drops it, so later list emissions
                    // reach onChangeViewModelAppList.
                    updateLiveDataRegistration(0, viewModelAppList);


                if (viewModelAppList != null) {
                    viewModelAppList1 = (List) viewModelAppList.getValue();
                }


                // Example: a list of 3 apps gives size 3 and a visible close button. A null view
                // model, null LiveData, null value or empty list all leave size 0 and hide it.
                if (viewModelAppList1 != null) {
                    viewModelAppListSize = viewModelAppList1.size();
                }
                if (viewModelAppListSize > 0) {
                    viewModelAppListSizeGreaterThan0 = true;
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                SectionUtils.setViewVisible(closeButton, viewModelAppListSizeGreaterThan0);
        }
        // Mask 0x24 is the presenter bit plus full invalidation; a null presenter is handed on as
        // is.
        if ((dirtyFlags & 0x24L) != 0) {

                toolbarInclude.setModel(Presenter);
        }
        // Runs the include's pending bindings in this same pass instead of waiting for its own
        // scheduled rebind.
        executeBindingsOn(toolbarInclude);
    }
}
