/*
 * Holds the five views of a permission row (details, icon, root layout, action button and title)
 * as final references that a concrete binding such as PermissionCardBinding passes in. It has no
 * methods that touch them and keeps no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a permission row: icon, title, details and the request button. It observes no fields.
 */
public abstract class PermissionBaseBinding extends ViewDataBinding {
  public static final int rootIndex = 0;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleView;

  public PermissionBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView detailsView, ImageView iconView, ConstraintLayout rootLayout,
      AppCompatButton actionButton, TextView titleView) {
    // The trailing 0 is the count of observable local fields given to ViewDataBinding, so no field
    // listeners are created for this binding.
    super((Object) _bindingComponent, _root, 0);
    this.detailsView = detailsView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }
}
