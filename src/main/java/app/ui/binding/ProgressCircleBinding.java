/*
 * Abstract binding for a screen with a circular progress bar and an app version text, both exposed
 * as final fields, with no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ProgressCircleBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final CircularProgressBar progressBar;

  public ProgressCircleBinding(DataBindingComponent component, View view,
      TextView appVersionText, CircularProgressBar progressBar) {
    // Zero observed local fields. Nothing in ProgressCircleBindingImpl writes to progressBar or
    // appVersionText, so any value shown comes from code that sets them on the views.
    super((Object) component, view, 0);
    this.appVersionText = appVersionText;
    this.progressBar = progressBar;
  }
}
