/*
 * Keeps the toolbar included in a battery detail layout in step with a ScanType2 value, using bit
 * flags in dirtyFlags. Setters and field-change callbacks only set bits under this object's lock
 * and ask for a rebind. executeBindings later takes a copy of the bits and clears them, passes the
 * value to the toolbar binding when the right bits are set, and then runs the toolbar's own
 * pending bindings. invalidateAll and setLifecycleOwner are passed on to the toolbar binding so
 * that parent and child share one state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.background.MainViewModel;
import app.battery2.BatteryViewModel;
import com.google.android.material.button.MaterialButton;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.recommendation.RecommendationView;
import app.scan.ScanType2;

public final class BatteryDetailBinding extends RecommendationScreenBinding {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    /**
     * Bit 0x1 marks a change reported by the toolbar binding, 0x2 a new issues value and 0x10 a
     * full invalidation. The field is only read or written while holding this object's monitor.
     */
    public long dirtyFlags;

    static {
        // There are thirteen slots: slot 0 is the root, which includes view_toolbar with its
        // binding in slot 1, and the ids in viewIds fill slots 2 through 12.
        includedLayouts = new IncludedLayouts(13);
        includedLayouts.setIncludes(
                0,
                new String[]{"view_toolbar"},
                new int[]{1},
                new int[]{R.layout.view_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.shareBtn, 2);
        viewIds.put(R.id.dataContainer, 3);
        viewIds.put(R.id.level, 4);
        viewIds.put(R.id.temperature, 5);
        viewIds.put(R.id.infoRecycler, 6);
        viewIds.put(R.id.copyBtn, 7);
        viewIds.put(R.id.shadowView, 8);
        viewIds.put(R.id.batteryView, 9);
        viewIds.put(R.id.recommendationView, 10);
        viewIds.put(R.id.energyRecycler, 11);
        viewIds.put(R.id.openBatterySettingsBtn, 12);
    }

    public BatteryDetailBinding(DataBindingComponent bindingComponent, View root, ImageView batteryView, MaterialButton copyBtn, RecyclerView energyRecycler, RecyclerView infoRecycler, TextView level, AppCompatButton openBatterySettingsBtn, RecommendationView recommendationView, ImageView shadowView, AppCompatImageButton shareBtn, TextView temperature, ToolbarBinding innerBinding) {
        super(bindingComponent, root, batteryView, copyBtn, energyRecycler, infoRecycler, temperature, openBatterySettingsBtn, recommendationView, shadowView, shareBtn, level, innerBinding);
    }

    /**
     * Stores the value before taking the lock and setting 0x2, then notifies property id 7, the
     * same id that setVariable sends here. The toolbar only receives the value when the scheduled
     * executeBindings runs.
     */
    @Override
    public final void setIssues(ScanType2 issues) {
        this.mIssues = issues;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in. Any earlier bits add nothing, because
     * executeBindings' 0x12 mask already treats 0x10 as a change of the issues value. The toolbar
     * binding is invalidated as well so that its views are rebound too.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        ((ViewDataBinding)this.innerBinding).invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's bits or the toolbar binding's are set, so a change
     * made only inside the toolbar still counts.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (((ViewDataBinding)this.innerBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for ids 7, 6 and 11 and false for any other id. Only id 7 reaches a setter; ids
     * 6 and 11 are cast, which throws ClassCastException for a non-null value of another type.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setIssues((ScanType2) variable);
        }
        else if (6 == variableId) {
            MainViewModel mainVm = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            BatteryViewModel batteryVm = (BatteryViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Local field 0 is the toolbar binding. Any other id returns false without marking anything.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInnerBinding((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInnerBinding(ToolbarBinding innerBinding, int fieldId) {
        // Only field id 0 from the toolbar sets 0x1. That bit does not trigger setModel, but the
        // pass it schedules still runs the toolbar's own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Gives the included binding the same owner as this one.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ((ViewDataBinding)this.innerBinding).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass leaves
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanType2 issues = this.mIssues;
        // The mask 0x12 covers a new issues value (0x2) and a full invalidation (0x10). For
        // example, flags of 0x1 alone give 0x1 & 0x12 = 0, so setModel is skipped.
        if ((dirtyFlags & 0x12L) != 0) {
                this.innerBinding.setModel(issues);
        }
        // Runs whatever the flags are, so the toolbar's own pending changes are applied in the
        // same pass.
        executeBindingsOn(this.innerBinding);
    }
}
