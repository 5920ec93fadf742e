package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.background.MainViewModel;
import click.ClickHandler;
import com.utils.antivirustoolkit.R;

/**
 * Binding for the skip-animation layout. It embeds an animation-container binding and passes every
 * rebind, invalidation, pending check and lifecycle owner down to that child. Its own variables, a
 * MainViewModel and a ClickHandler, are type-checked but not stored, so a rebind only clears its
 * flags and then binds the child.
 */
public final class SkipAnimationBinding extends AnimationButtonBinding {
    /**
     * Holds five slots: the root at 0, the included container at 1, and three views at 2 to 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewIdMap;
    /**
     * Guarded by this object's lock. Bit 1 marks a change in the container and bit 8 comes from
     * invalidateAll.
     */
    public long dirtyFlags;

    static {
        // Root slot 0 includes view_animation_container, which is placed into slot 1.
        includedLayouts.setIncludes(0, new String[]{"view_animation_container"}, new int[]{1}, new int[]{R.layout.view_animation_container});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The skip button and two text views take slots 2, 3 and 4.
        sparseIntArray.put(R.id.skipButton, 2);
        viewIdMap.put(R.id.textView3, 3);
        viewIdMap.put(R.id.textView13, 4);
    }

    public SkipAnimationBinding(DataBindingComponent dataBindingComponent, View view, ViewAnimationContainerBinding animationContainerBinding, AppCompatButton appCompatButton) {
        super(dataBindingComponent, view, animationContainerBinding, appCompatButton);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the child binds, so a change the child reports during
            // its bind marks new work.
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's own work.
        ViewDataBinding.executeBindingsOn(this.animationContainer);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Queries the child after the lock is released, because the child takes its own lock.
        if (this.animationContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 sits apart from bit 1, the one onFieldChange sets for the container.
            this.dirtyFlags = 8;
        }
        // The child is invalidated too, so its views are redrawn on the next pass.
        this.animationContainer.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the included container, and no other field exists.
        if (i != 0) {
            return false;
        }
        ViewAnimationContainerBinding animationContainerBinding = (ViewAnimationContainerBinding) obj;
        // Only a change reported with field id 0 marks this binding dirty; any other id returns
        // false.
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child, so the included layout observes under the same
        // lifecycle.
        this.animationContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Id 6 must be a MainViewModel and id 11 a ClickHandler. A wrong type throws
        // ClassCastException, and neither value is kept.
        if (6 == i) {
            MainViewModel mainViewModel = (MainViewModel) obj;
            return true;
        }
        if (11 != i) {
            // Any other id returns false.
            return false;
        }
        ClickHandler clickHandler = (ClickHandler) obj;
        return true;
    }
}
