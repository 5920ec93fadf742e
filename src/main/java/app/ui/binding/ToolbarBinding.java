package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanType2;

/**
 * Base for the included toolbar: a button, the demo-mode label and the title, which shows the
 * section set through setModel.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView demoMode;

  @NonNull
  public final TextView title;

  /**
   * Holds the last value given to setModel, possibly null.
   */
  public ScanType2 mModel;

  public ToolbarBinding(DataBindingComponent _bindingComponent, View _root, ImageButton button,
      TextView demoMode, TextView title) {
    super((Object) _bindingComponent, _root, 0);
    this.button = button;
    this.demoMode = demoMode;
    this.title = title;
  }

  public abstract void setModel(@Nullable ScanType2 model);

  @Nullable
  public ScanType2 getModel() {
    return mModel;
  }
}
