/*
 * Keeps the toolbar included in a device info layout in step with a ScanType2 state, using bit
 * flags in dirtyFlags. setState and the toolbar's field-change callback only set bits under this
 * object's lock and ask for a rebind. executeBindings copies and clears the bits, passes the state
 * into recommendationModel when 0x2 or 0x10 is set, and then runs that binding's own pending work.
 * Invalidation, pending checks and the lifecycle owner are also passed on to recommendationModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.background.MainViewModel;
import app.infodevice.DeviceInfoCollector;
import com.google.android.material.button.MaterialButton;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;
import app.scan.ScanType2;

public final class DeviceInfoBinding extends ToolsBaseBinding {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    /**
     * Bit 0x1 marks a toolbar field change, 0x2 a new state and 0x10 a full invalidation; the
     * field is guarded by this object's monitor.
     */
    public long dirtyFlags;

    static {
        // There are eight slots: slot 0 is the root, slot 1 includes view_toolbar with its binding
        // in slot 2, and slots 3 to 7 come from viewIds.
        includedLayouts = new IncludedLayouts(8);
        includedLayouts.setIncludes(
                1,
                new String[]{"view_toolbar"},
                new int[]{2},
                new int[]{R.layout.view_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.shareBtn, 3);
        viewIds.put(R.id.dataContainer, 4);
        viewIds.put(R.id.infoRecycler, 5);
        viewIds.put(R.id.copyBtn, 6);
        viewIds.put(R.id.recommendationView, 7);
    }

    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root, MaterialButton copyBtn, RecyclerView infoRecycler, RecommendationView recommendationView, AppCompatImageButton shareBtn, ToolbarBinding recommendationBinding) {
        super(bindingComponent, root, copyBtn, infoRecycler, recommendationView, shareBtn, recommendationBinding);
    }

    /**
     * Stores the state before setting 0x2 under the lock, then notifies property id 7, the id that
     * setVariable sends here. The toolbar only receives the state in the next executeBindings.
     */
    @Override
    public final void setState(ScanType2 state) {
        this.mState = state;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Assigns 0x10, dropping other bits, because the 0x12 mask already treats 0x10 as a state
     * change. The included binding is invalidated too.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        ((ViewDataBinding)this.recommendationModel).invalidateAll();
        requestRebind();
    }

    /**
     * True when either this binding or recommendationModel has bits set, so work pending only
     * inside the toolbar is reported.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (((ViewDataBinding)this.recommendationModel).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for ids 7, 6 and 11 and false for others. Id 7 goes to setState; ids 6 and 11
     * are only cast, which throws ClassCastException for a non-null value of another type.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setState((ScanType2) variable);
        }
        else if (6 == variableId) {
            MainViewModel mainVm = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            DeviceInfoCollector deviceVm = (DeviceInfoCollector) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Local field 0 is the included toolbar binding; other ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendationBinding((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommendationBinding(ToolbarBinding recommendationBinding, int fieldId) {
        // Only field id 0 sets 0x1. This schedules a pass that skips setModel but still runs the
        // toolbar's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the included binding so that both use one lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((ViewDataBinding)this.recommendationModel).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copy then clear under the lock, so bits set by a concurrent setter survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanType2 state = this.mState;
        // For example, after setState the flags are 0x2, and 0x2 & 0x12 is non-zero, so the state
        // reaches the toolbar. A toolbar-only change of 0x1 gives 0 and skips this step.
        if ((dirtyFlags & 0x12L) != 0) {
                this.recommendationModel.setModel(state);
        }
        // Always runs, so the toolbar's own changes are applied even when setModel was skipped.
        executeBindingsOn(this.recommendationModel);
    }
}
