/*
 * Base class that holds a dialog's positive and negative buttons for its subclasses. It declares
 * no observable fields, which is what the zero passed to ViewDataBinding and LOCAL_FIELD_COUNT
 * both reflect.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogButtonsBaseBinding(DataBindingComponent bindingComponent, View root, AppCompatButton positiveButton, AppCompatButton negativeButton) {
    super((Object) bindingComponent, root, 0);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  public final AppCompatButton positiveButton;
  public final AppCompatButton negativeButton;
}
