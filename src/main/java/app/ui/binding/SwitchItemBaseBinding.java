/*
 * Base holder for a switch row with a title, details text, a switch and a ConstraintLayout root.
 * Subclasses inherit the views and have no observable fields to register.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBaseBinding extends ViewDataBinding {
  public static final int bindingVersion;

  static {
    bindingVersion = 0;
  }

  public SwitchItemBaseBinding(DataBindingComponent bindingComponent, View root, TextView titleView, ConstraintLayout rootLayout, SwitchCompat switchView, TextView detailsView) {
    // 0 local fields.
    super((Object) bindingComponent, root, 0);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.switchView = switchView;
    this.detailsView = detailsView;
  }

  /**
   * Assigned only in the constructor, so each view stays fixed for the life of the binding.
   */
  public final TextView titleView;
  public final ConstraintLayout rootLayout;
  public final SwitchCompat switchView;
  public final TextView detailsView;
}
