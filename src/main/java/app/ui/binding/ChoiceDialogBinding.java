/*
 * Abstract binding for a dialog layout that exposes a divider view and negative, neutral and
 * positive buttons as final fields, with no bindable variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChoiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton neutralButton;

  @NonNull
  public final AppCompatButton positiveButton;

  public ChoiceDialogBinding(DataBindingComponent component, View view,
      View dividerView, AppCompatButton negativeButton, AppCompatButton neutralButton,
      AppCompatButton positiveButton) {
    // Passes zero observed local fields, so subclasses receive no field-change callbacks.
    super((Object) component, view, 0);
    this.dividerView = dividerView;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
  }
}
