/*
 * Holds the views of a screen with a drawing view, start, stop and action buttons, a circular
 * progress bar and status text, plus a CalibrationViewModel slot. One observable local-field slot
 * is reserved for subclasses. getViewModel only returns whatever mViewModel currently holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alnero.sensorcontrol.utils.DrawingView;

import calibration2.CalibrationViewModel;

public abstract class SensorControlBaseBinding extends ViewDataBinding {
  public SensorControlBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, TextView titleView, DrawingView drawingView, AppCompatButton startButton, AppCompatButton stopButton, CircularProgressBar progressBar, TextView statusView, AppCompatButton actionButton) {
    // The 1 reserves a single observable local-field slot, which subclasses see as index 0 in
    // onFieldChange.
    super((Object) bindingComponent, root, 1);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.drawingView = drawingView;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.actionButton = actionButton;
  }

  public final ConstraintLayout rootLayout;
  public final TextView titleView;
  public final DrawingView drawingView;
  public final AppCompatButton startButton;
  public final AppCompatButton stopButton;
  public final CircularProgressBar progressBar;
  public final TextView statusView;
  public final AppCompatButton actionButton;
  /**
   * The field is public and not final, so it can also be assigned directly, without going through
   * setViewModel.
   */
  public CalibrationViewModel mViewModel;

  /**
   * mViewModel stays null until an implementation of this setter assigns it.
   */
  public abstract void setViewModel(CalibrationViewModel viewModel);

  public CalibrationViewModel getViewModel() {
    return mViewModel;
  }
}
