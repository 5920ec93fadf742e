/*
 * Keeps a CalibrationViewModel for the calibration screen and tracks in one dirty-flag word
 * whether a rebind is pending. setViewModel, or setVariable with the matching id, stores the
 * model, sets a flag, notifies listeners and requests a rebind, while invalidateAll sets the
 * full-rebind flag instead. executeBindings only clears the flags, so no view is updated from the
 * model here. Reads and writes of the flags are synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alnero.sensorcontrol.utils.DrawingView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

import calibration2.CalibrationViewModel;

/**
 * Touch screen calibration binding. It stores the view model; the views are driven by the
 * fragment.
 */
public final class CalibrationBinding extends SensorControlBaseBinding {
    /**
     * Slots 1 to 5 are found by their binding tags; 9 is not kept.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drawingView, 6);
        viewsWithIds.put(R.id.skipButton, 7);
        viewsWithIds.put(R.id.progressBar, 8);
    }

    // 0x1: view model, 0x2: full rebind
    public long dirtyFlags;

    public CalibrationBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            TextView titleView, DrawingView drawingView, AppCompatButton startButton, AppCompatButton stopButton,
            CircularProgressBar progressBar, TextView statusView, AppCompatButton actionButton) {
        super(bindingComponent, root, rootLayout, titleView, drawingView, startButton, stopButton, progressBar,
                statusView, actionButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending view-model flag is replaced by the
            // full-rebind flag.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 11 is accepted, and any other id returns false and stores nothing. The value is
        // cast without a check, so passing another type throws ClassCastException.
        if (11 == variableId) {
            setViewModel((CalibrationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(CalibrationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
