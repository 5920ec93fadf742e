/*
 * Concrete binding for a screen that includes a view_animation_container layout and a skip button,
 * binding no data of its own. Invalidation, pending-binding checks, the lifecycle owner and bind
 * execution are all forwarded to the included container binding. A change reported by that
 * container sets a dirty bit, which causes another pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.background.MainViewModel;
import app.calibration.LightCalibrationViewModel;

public final class AnimationSkipBindingImpl2 extends AnimationSkipLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has five binding slots; slot 0 includes view_animation_container, whose
        // binding is kept in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_animation_container"},
            new int[] {1},
            new int[] {com.utils.antivirustoolkit.R.layout.view_animation_container});
        // Slots 2 to 4 hold views found by id: the skip button and two text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.skipButton, 2);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.textView3, 3);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.textView12, 4);
    }

    public AnimationSkipBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            ViewAnimationContainerBinding viewAnimationContainer, AppCompatButton skipButton) {
        super(bindingComponent, root, viewAnimationContainer, skipButton);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full invalidation; the included binding is invalidated too, so its
                // own views are rebound in the same pass.
                mDirtyFlags = 0x8L;
        }
        viewAnimationContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unbound changes in the included container count as pending here, so a caller that checks
        // only this binding still sees them.
        if (viewAnimationContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // these variables are not used by this layout; the casts only check their types
        if (6 == variableId) {
            MainViewModel viewModel = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            LightCalibrationViewModel lightCalibrationViewModel = (LightCalibrationViewModel) variable;
        }
        else {
            // Ids other than 6 and 11 return false. The two accepted ids store nothing, so setting
            // them never changes any view.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows this screen's
        // lifecycle.
        viewAnimationContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included container; no other local id is observed, so any other
            // id returns false.
            case 0 :
                return onChangeViewAnimationContainer((ViewAnimationContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewAnimationContainer(ViewAnimationContainerBinding ViewAnimationContainer, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true to request a rebind; any other property
        // id from the container is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound here, so the flags are simply cleared before the
            // container's own bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewAnimationContainer);
    }
    public long mDirtyFlags;
}
