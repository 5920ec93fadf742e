/*
 * Binds the dialog layout by collecting its views by id into an array and passing the typed
 * entries to the parent constructor. No variable or observed field feeds any view. The dirty flag
 * therefore only tracks whether a pass is pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.R;

public final class DialogBindingImpl extends DialogBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * Starts at -1, all bits set, so the binding counts as pending from the moment it is created.
	 */
	public long dirtyFlags = -1L;

	static {
		// These slot numbers fix where mapBindings stores each view; the private constructor reads
		// the same indexes, so both sides must change together.
		viewIds.put(R.id.dialogBody, 1);
		viewIds.put(R.id.alert, 2);
		viewIds.put(R.id.title, 3);
		viewIds.put(R.id.description, 4);
		viewIds.put(R.id.actionButton, 5);
		viewIds.put(R.id.exitButton, 6);
		viewIds.put(R.id.imageContainer, 7);
		viewIds.put(R.id.icon, 8);
		viewIds.put(R.id.closeButton, 9);
	}

	public DialogBindingImpl(View root, DataBindingComponent bindings) {
		// 10 is the slot count: the root at 0 plus the nine ids above.
		this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, null, viewIds));
	}

	private DialogBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
		super(bindings, root, (AppCompatButton) views[5], (ImageView) views[9], (TextView) views[4],
				(AppCompatButton) views[6], (ImageView) views[8], (FrameLayout) views[7], (TextView) views[3]);
		((ConstraintLayout) views[0]).setTag(null);
		// The root's plain tag is cleared just above, and setRootTag then links the root view to
		// this binding.
		setRootTag(root);
		// Marks bit 0 dirty and requests the first rebind.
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
		// Every variable id is reported as accepted, though no value is kept.
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}
}
