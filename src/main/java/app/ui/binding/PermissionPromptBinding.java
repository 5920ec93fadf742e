/*
 * Binds a permission prompt layout as a SettingsToggleBinding. Views are collected by id into 17
 * slots, and six of them are passed to the parent constructor. No variable or observed field
 * drives any view. The dirty flag therefore only records that a pass is pending, and
 * executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.R;

public final class PermissionPromptBinding extends SettingsToggleBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * Starts with all bits set, so the binding is pending from construction until the first pass.
	 */
	public long dirtyFlags = -1L;

	static {
		// These slot numbers are the indexes the private constructor reads; changing one side
		// without the other casts the wrong view.
		viewIds.put(R.id.contentView, 1);
		viewIds.put(R.id.lottieAnimationView, 2);
		viewIds.put(R.id.closeBtn, 3);
		viewIds.put(R.id.title, 4);
		viewIds.put(R.id.centerText, 5);
		viewIds.put(R.id.drawLine, 6);
		viewIds.put(R.id.description, 7);
		viewIds.put(R.id.enableView, 8);
		viewIds.put(R.id.blinkView, 9);
		viewIds.put(R.id.icon, 10);
		viewIds.put(R.id.actionTitle, 11);
		viewIds.put(R.id.actionDesc, 12);
		viewIds.put(R.id.switchCompat, 13);
		viewIds.put(R.id.disableButton, 14);
		viewIds.put(R.id.actionNegativeTitle, 15);
		viewIds.put(R.id.actionNegativeDesc, 16);
	}

	public PermissionPromptBinding(View root, DataBindingComponent bindings) {
		// 17 slots: the root at 0 plus sixteen ids.
		this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 17, null, viewIds));
	}

	private PermissionPromptBinding(DataBindingComponent bindings, View root, Object[] views) {
		// Indexes must match viewIds: 9 is blinkView, 5 centerText, 3 closeBtn, 14 disableButton
		// 13 switchCompat and 8 enableView.
		super(bindings, root, (ImageView) views[9], (View) views[5], (ImageView) views[3],
				(ConstraintLayout) views[14], (SwitchCompat) views[13], (View) views[8]);
		((ConstraintLayout) views[0]).setTag(null);
		// The root's plain tag is cleared just above, and setRootTag then links the root view to
		// this binding.
		setRootTag(root);
		// Sets bit 0 and requests the first rebind.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L)
				return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Every id is accepted and its value dropped, so setting any variable succeeds without
		// effect.
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Nothing is bound, so the pass only clears the flag.
			this.dirtyFlags = 0L;
		}
	}
}
