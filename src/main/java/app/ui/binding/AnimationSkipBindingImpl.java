/*
 * Drives rebinding for a skip-animation layout that includes one animation container layout. A
 * single long of dirty bits is guarded by synchronizing on this. invalidateAll, onFieldChange and
 * executeBindings set and clear those bits, and forward to the included container so both bindings
 * stay in step. No value is pushed to any view: a pass only clears the flags and runs the
 * container's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.background.MainViewModel;
import calibrationdata.CalibrationViewModel;

import com.utils.antivirustoolkit.R;

public final class AnimationSkipBindingImpl extends AnimationSkipBinding {
	/**
	 * Five binding slots: slot 0 is the root, whose include at slot 1 is view_animation_container.
	 */
	public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
	public static final SparseIntArray viewIds;
	public long dirtyFlags;

	static {
		includedLayouts.setIncludes(0, new String[]{"view_animation_container"}, new int[]{1},
				new int[]{R.layout.view_animation_container});
		// skipButton, textView3 and textView11 take slots 2 to 4 when views are collected by id.
		viewIds = new SparseIntArray();
		viewIds.put(R.id.skipButton, 2);
		viewIds.put(R.id.textView3, 3);
		viewIds.put(R.id.textView11, 4);
	}

	public AnimationSkipBindingImpl(DataBindingComponent bindings, View root,
			ViewAnimationContainerBinding viewAnimationContainer, AppCompatButton skipButton) {
		super(bindings, root, viewAnimationContainer, skipButton);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 8 sets bit 3, the full-invalidation bit; bit 0 is left for container changes
			// reported through onFieldChange.
			this.dirtyFlags = 8L;
		}
		// The included container is invalidated too, so the next pass redraws it fully and not
		// just this binding.
		viewAnimationContainer.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L)
				return true;
		}
		// Pending work in the container counts as well, so this returns true even when this
		// binding's own flags are 0.
		if (viewAnimationContainer.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Both variables are accepted but not bound to any view.
		if (6 == variableId) {
			MainViewModel vm = (MainViewModel) variable;
			return true;
		}
		if (11 == variableId) {
			CalibrationViewModel calibrationVm = (CalibrationViewModel) variable;
			return true;
		}
		// Any other id returns false, telling the caller the variable is not part of this layout.
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only local field 0, the included container, is observed; every other id is ignored.
		if (localFieldId != 0) {
			return false;
		}
		ViewAnimationContainerBinding container = (ViewAnimationContainerBinding) object;
		// fieldId 0 means the whole observed binding changed; it sets bit 0 so the next pass runs.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Flags are cleared before the container runs, so a change that arrives during the
			// pass marks this binding dirty again instead of being lost.
			this.dirtyFlags = 0L;
		}
		ViewDataBinding.executeBindingsOn(viewAnimationContainer);
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The container gets the same owner, so its lifecycle-aware observation follows this
		// binding's.
		viewAnimationContainer.setLifecycleOwner(lifecycleOwner);
	}
}
