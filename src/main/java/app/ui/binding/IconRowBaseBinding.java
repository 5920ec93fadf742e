/*
 * Abstract holder for a row with an icon, a title and the row's LinearLayout. It keeps them as
 * final view references and tracks no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView titleText;

  public IconRowBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconView, LinearLayout rowLayout, TextView titleText) {
    // Zero observed fields, so subclasses have no local field ids to handle in onFieldChange.
    super((Object) _bindingComponent, _root, 0);
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
  }
}
