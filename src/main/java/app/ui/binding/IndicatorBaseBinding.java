/*
 * Base holder for a layout with a LinearLayout root and a title TextView. The zero passed to
 * ViewDataBinding means subclasses have no observable fields to register.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IndicatorBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public IndicatorBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayout layoutRoot, TextView titleView) {
    super((Object) bindingComponent, root, 0);
    this.layoutRoot = layoutRoot;
    this.titleView = titleView;
  }

  public final LinearLayout layoutRoot;
  public final TextView titleView;
}
