/*
 * Base holder for a layout with an icon and a SwitchCompat. It stores the two views and declares
 * no observable fields, which matches the zero given to ViewDataBinding and LOCAL_FIELD_COUNT.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SwitchBaseBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, SwitchCompat switchView) {
    super((Object) bindingComponent, root, 0);
    this.iconView = iconView;
    this.switchView = switchView;
  }

  public final ImageView iconView;
  public final SwitchCompat switchView;
}
