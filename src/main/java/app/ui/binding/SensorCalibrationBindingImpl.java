/*
 * Binding for a sensor calibration screen with a toolbar, back button, sensor list, and continue
 * and skip buttons. Two view-model variables are accepted by id but stored nowhere, and no field
 * is observed. The dirty bits therefore only record a pending pass, and executeBindings clears
 * them without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.background.MainViewModel;
import app.sensors.ui.CalibrationViewModel;

import com.utils.antivirustoolkit.R;

public final class SensorCalibrationBindingImpl extends SensorCalibrationBinding {
	/**
	 * Six ids take slots 1 to 6, with the root at slot 0.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();
	public long dirtyFlags;

	static {
		viewIds.put(R.id.toolbar, 1);
		viewIds.put(R.id.backBtn, 2);
		viewIds.put(R.id.sensorRecycler, 3);
		viewIds.put(R.id.buttonContainer, 4);
		viewIds.put(R.id.continueCalibration, 5);
		viewIds.put(R.id.skipButton, 6);
	}

	public SensorCalibrationBindingImpl(DataBindingComponent bindings, View root, ImageButton backBtn,
			LinearLayout buttonContainer, AppCompatButton continueCalibration, RecyclerView sensorRecycler,
			TextView skipButton, FrameLayout toolbar) {
		super(bindings, root, backBtn, buttonContainer, continueCalibration, sensorRecycler, skipButton, toolbar);
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 4 sets bit 2, the full-invalidation bit; nothing in this class sets bits 0 or 1.
			this.dirtyFlags = 4L;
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
		// Both variables are accepted but not bound to any view.
		if (6 == variableId) {
			MainViewModel vm = (MainViewModel) variable;
			return true;
		}
		if (11 == variableId) {
			CalibrationViewModel calibrationVm = (CalibrationViewModel) variable;
			return true;
		}
		// Ids other than 6 and 11 return false, marking them as unknown to this layout.
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No local fields are observed, so every call returns false.
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Clearing the flags is the whole pass, since no view takes a bound value.
			this.dirtyFlags = 0L;
		}
	}
}
