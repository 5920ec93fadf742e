/*
 * Abstract binding for a two-button dialog that exposes its description text and its negative and
 * positive buttons as final fields, with no bindable variables or observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  public DialogBinding2(DataBindingComponent component, View view,
      TextView descriptionText, AppCompatButton negativeButton, AppCompatButton positiveButton) {
    // Zero observed local fields, which matches the empty onFieldChange in DialogBindingImpl2.
    super((Object) component, view, 0);
    this.descriptionText = descriptionText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }
}
