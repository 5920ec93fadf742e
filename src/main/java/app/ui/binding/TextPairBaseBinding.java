/*
 * Base holder for a layout with a title and a value TextView. It keeps both views and registers no
 * observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TextPairBaseBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView valueView) {
    super((Object) bindingComponent, root, 0);
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public final TextView titleView;
  public final TextView valueView;
}
