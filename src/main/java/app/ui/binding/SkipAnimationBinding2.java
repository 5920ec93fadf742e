/*
 * Binds a layout that includes the animation container layout next to a skip button, with no
 * variables of its own. Its work is keeping the included binding in step. The lifecycle owner,
 * invalidation, pending checks and binding execution are passed on to animationContainer, and a
 * change reported by that binding marks this one dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import app.background.MainViewModel;
import app.sensor.monitor.SensorViewModel;

import com.utils.antivirustoolkit.R;

public final class SkipAnimationBinding2 extends AnimationContainerBaseBinding {

    /**
     * The include table has room for 5 slots. The root at slot 0 includes view_animation_container
     * at slot 1, and the id table puts skipButton and two text views at slots 2 to 4.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"view_animation_container"},
            new int[] {1},
            new int[] {R.layout.view_animation_container});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skipButton, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.textView4, 4);
    }

    public SkipAnimationBinding2(DataBindingComponent component, View view,
            ViewAnimationContainerBinding animationContainer, AppCompatButton skipButton) {
        super(component, view, animationContainer, skipButton);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the included animationContainer binding. A change with fieldId 0 sets bit 0x1
        // and returns true, so a rebind is requested.
        switch (localFieldId) {
            case 0 :
                return animationContainsBinding((ViewAnimationContainerBinding) observable, fieldId);
        }
        return false;
    }
    private boolean animationContainsBinding(ViewAnimationContainerBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 11 are cast and dropped, so a value of the wrong type still throws. Any other
        // id returns false.
        if (6 == variableId) {
            // accepted, but not used by this layout
            MainViewModel mainViewModel = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            // accepted, but not used by this layout
            SensorViewModel presenter = (SensorViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData with the same lifecycle owner as
        // this one.
        animationContainer.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This pass has nothing of its own to bind. It only runs any pending bindings of
        // animationContainer.
        executeBindingsOn(animationContainer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first. The included binding's pending state counts too, so this
            // binding stays pending while either side has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (animationContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 marks a full invalidate. The included binding is invalidated as well, so
            // both rebind on the next pass.
            mDirtyFlags = 0x8L;
        }
        animationContainer.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): animationContainer
        flag 3 (0x8L): null
    flag mapping end*/
}
