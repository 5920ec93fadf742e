/*
 * The base binding of the sensor calibration list screen, keeping six views: the back button,
 * button row, continue button, sensor list, skip text and toolbar. It only stores final
 * references, and passes the root and binding component to FragmentBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the sensor calibration list screen.
 */
public abstract class SensorCalibrationBinding extends FragmentBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final AppCompatButton continueCalibration;

  @NonNull
  public final RecyclerView sensorRecycler;

  /**
   * Declared as a TextView despite its name, so clicks go through plain View listeners.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Views are stored exactly as given. The NonNull marks are not checked at run time.
   */
  public SensorCalibrationBinding(DataBindingComponent _bindingComponent, View _root,
      ImageButton backBtn, LinearLayout buttonContainer, AppCompatButton continueCalibration,
      RecyclerView sensorRecycler, TextView skipButton, FrameLayout toolbar) {
    super((Object) _bindingComponent, _root, 0);
    this.backBtn = backBtn;
    this.buttonContainer = buttonContainer;
    this.continueCalibration = continueCalibration;
    this.sensorRecycler = sensorRecycler;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
  }
}
