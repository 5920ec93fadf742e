/*
 * Base holder for a label and value TextView pair. It only stores the two views and passes zero
 * observable fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitlePairBaseBinding extends ViewDataBinding {
  public TitlePairBaseBinding(DataBindingComponent bindingComponent, View root, TextView label, TextView value) {
    super((Object) bindingComponent, root, 0);
    this.label = label;
    this.value = value;
  }

  public final TextView label;
  public final TextView value;
}
