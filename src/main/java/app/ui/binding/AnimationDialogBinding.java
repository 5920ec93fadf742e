/*
 * Binds a dialog layout that includes one animation-container sub-layout and otherwise pushes no
 * data into its views. The static tables tell the data-binding runtime where the included layout
 * and the views with ids sit in the binding array. The container binding is observed as local
 * field 0, so its changes mark this binding dirty. executeBindings, invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to the container, so parent and child
 * rebind together, report pending work together and follow the same lifecycle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.utils.antivirustoolkit.R;

import app.background.MainViewModel;
import app.dispatch2.ClickHandler;

public final class AnimationDialogBinding extends AnimationBinding   {
    /**
     * Six slots in total: the include at index 0 puts the container at slot 1, and viewIds fills
     * slots 2 to 5.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(6);
    public static final SparseIntArray viewIds;
    static {
        includes.setIncludes(
            0,
            new String[] {"view_animation_container"},
            new int[] {1},
            new int[] {
                R.layout.view_animation_container
            });
        viewIds = new SparseIntArray();
        viewIds.put(R.id.skipButton, 2);
        viewIds.put(R.id.textView3, 3);
        viewIds.put(R.id.instructionText, 4);
        viewIds.put(R.id.textView14, 5);
    }

    /**
     * Bit 0 marks a change reported by the container and bit 3 (0b1000) marks a full invalidation;
     * zero means nothing is pending.
     */
    public long dirtyFlags = 0;

    public AnimationDialogBinding(DataBindingComponent bindingComp, View root, ViewAnimationContainerBinding animationContainer, TextView textView, AppCompatButton skipButton) {
        super(bindingComp, root, animationContainer, textView, skipButton);
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared under the lock before the work runs, so a change that arrives during
        // the rebind sets them again and is not lost.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This layout binds nothing itself, so the only work is to run the included container's
        // pending bindings now.
        executeBindingsOn(animationContainer);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnimationContainer((ViewAnimationContainerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the container counts; any other field id returns false and leaves the
     * flags untouched.
     */
    private boolean onChangeAnimationContainer(ViewAnimationContainerBinding AnimationContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b1000L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout before
        // the single rebind request.
        animationContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's, so anyone waiting on
        // hasPendingBindings also waits for the container.
        if (animationContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The variables are only type-checked; this layout does not use them.
        switch(variableId) {
            case 6 :
                MainViewModel viewModel = (MainViewModel) variable;
                return true;
            case 11 :
                ClickHandler clickHandler = (ClickHandler) variable;
                return true;
        }
        // Any other id returns false, telling the caller that this layout has no such variable.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything it observes follows the same lifecycle.
        animationContainer.setLifecycleOwner(lifecycleOwner);
    }
}
