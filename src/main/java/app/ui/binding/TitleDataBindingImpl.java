/*
 * Binding for the title and data row; no value is bound to either view, so the single dirty bit
 * only marks that a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class TitleDataBindingImpl extends TitleDataBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();
	public long dirtyFlags;

	static {
		// title and data take slots 1 and 2, after the root at 0.
		viewIds.put(R.id.title, 1);
		viewIds.put(R.id.data, 2);
	}

	public TitleDataBindingImpl(DataBindingComponent bindings, View root, TextView dataView, TextView titleView) {
		super(bindings, root, dataView, titleView);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 0 is the only flag; it is set here and cleared by executeBindings.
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
		// Returns true for any id, so no variable is rejected even though none is kept.
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No local fields are observed, so there is nothing to mark dirty.
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}
}
