/*
 * Binds the about-data-settings screen, which is built almost entirely from included layouts: a
 * toolbar and five copies of one setting-item layout, spread over two containers. The constructor
 * maps the tree with the includes table, registers each included binding as contained, clears view
 * tags and schedules a first rebind. onFieldChange routes local field ids 0 to 5 to one child
 * each, and a change there sets that child's own bit in dirtyFlags. executeBindings,
 * invalidateAll, hasPendingBindings and setLifecycleOwner fan out to all six children, so they
 * rebind and follow the lifecycle together with this screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.utils.antivirustoolkit.R;

public final class MainLayoutBinding extends FragmentAboutDataSettingsBinding  {
    /**
     * Nine slots: 0 is the root, 1 and 2 are the two LinearLayout containers, 3 is the toolbar
     * include, and 4 to 8 are the setting-item includes.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(9);
    static {
        // The root at slot 0 holds the toolbar include at slot 3.
        includes.setIncludes(
            0,
            new String[] {"view_toolbar"},
            new int[] {3},
            new int[] {
                R.layout.view_toolbar
            });
        // The container at slot 1 holds one setting item, at slot 4.
        includes.setIncludes(
            1,
            new String[] {"item_data_setting"},
            new int[] {4},
            new int[] {
                R.layout.item_data_setting
            });
        // The container at slot 2 holds the other four, at slots 5 to 8, all using the same
        // layout.
        includes.setIncludes(
            2,
            new String[] {"item_data_setting", "item_data_setting", "item_data_setting", "item_data_setting"},
            new int[] {5,6,7,8},
            new int[] {
                R.layout.item_data_setting,
                R.layout.item_data_setting,
                R.layout.item_data_setting,
                R.layout.item_data_setting
            });
    }

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 0b1000000 during construction.
     * Bits 0 to 5 match local field ids 0 to 5, and bit 6 marks a full invalidation.
     */
    public long dirtyFlags = -1;

    public MainLayoutBinding(View root, DataBindingComponent bindingComp) {
        // No viewIds table is passed, because every view used here is reached through the includes
        // table.
        this(root, bindingComp, ViewDataBinding.mapBindings(bindingComp, root, 9, includes, null));
    }

    private MainLayoutBinding(View root, DataBindingComponent bindingComp, Object[] bindings) {
        // Slot order differs from parameter order: slots 8, 6, 7, 4 and 5 fill the five
        // setting-item parameters, so changing an index here binds the wrong item view.
        super(bindingComp, root, (ToggleItemBaseBinding) bindings[8], (ToggleItemBaseBinding) bindings[6],
                (ToggleItemBaseBinding) bindings[7], (ToggleItemBaseBinding) bindings[4],
                (ToggleItemBaseBinding) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[1],
                (ToolbarBinding) bindings[3]);
        // setContainedBinding makes this binding the container of each child, so a child's rebind
        // request is forwarded here instead of running on its own.
        setContainedBinding(this.adPersonalization);
        setContainedBinding(this.adStorage);
        setContainedBinding(this.adUserData);
        setContainedBinding(this.analyticsFirebase);
        setContainedBinding(this.analyticsStorage);
        // These tags serve only to locate the views during mapping, so they are cleared
        // afterwards.
        this.groupedSettingsContainer.setTag(null);
        this.singleSettingContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change reported during their rebind
            // sets a bit again for the next pass.
            this.dirtyFlags = 0;
        }
        // Children are rebound in a fixed order; none of them receives data from this layout,
        // because nothing is bound here.
        executeBindingsOn(toolbar);
        executeBindingsOn(analyticsFirebase);
        executeBindingsOn(analyticsStorage);
        executeBindingsOn(adStorage);
        executeBindingsOn(adUserData);
        executeBindingsOn(adPersonalization);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Ids outside 0 to 5 return false and leave the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeToggle((ToggleItemBaseBinding) object, fieldId);
            case 1 :
                return onChangeSecondaryToggle((ToggleItemBaseBinding) object, fieldId);
            case 2 :
                return onChangeTertiaryToggle((ToggleItemBaseBinding) object, fieldId);
            case 3 :
                return onChangeQuaternaryToggle((ToggleItemBaseBinding) object, fieldId);
            case 4 :
                return onChangeQuinaryToggle((ToggleItemBaseBinding) object, fieldId);
            case 5 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler here reacts only to field id 0 of its child and sets one distinct bit, 0b1
     * through 0b100000; any other field id returns false without touching the flags.
     */
    private boolean onChangeToggle(ToggleItemBaseBinding Toggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryToggle(ToggleItemBaseBinding SecondaryToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTertiaryToggle(ToggleItemBaseBinding TertiaryToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuaternaryToggle(ToggleItemBaseBinding QuaternaryToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0b1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuinaryToggle(ToggleItemBaseBinding QuinaryToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0b10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0b100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any per-field bits already set are replaced by the
            // single full-invalidation bit.
            dirtyFlags = 0b1000000L;
        }
        // Every child is invalidated before the single rebind request, so the whole screen redraws
        // together.
        toolbar.invalidateAll();
        analyticsFirebase.invalidateAll();
        analyticsStorage.invalidateAll();
        adStorage.invalidateAll();
        adUserData.invalidateAll();
        adPersonalization.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first child that has pending work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (analyticsFirebase.hasPendingBindings()) {
            return true;
        }
        if (analyticsStorage.hasPendingBindings()) {
            return true;
        }
        if (adStorage.hasPendingBindings()) {
            return true;
        }
        if (adUserData.hasPendingBindings()) {
            return true;
        }
        if (adPersonalization.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, because executeBindings reads no variables.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so everything it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        analyticsFirebase.setLifecycleOwner(lifecycleOwner);
        analyticsStorage.setLifecycleOwner(lifecycleOwner);
        adStorage.setLifecycleOwner(lifecycleOwner);
        adUserData.setLifecycleOwner(lifecycleOwner);
        adPersonalization.setLifecycleOwner(lifecycleOwner);
    }
}
