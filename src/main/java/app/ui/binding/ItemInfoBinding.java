/*
 * Abstract binding for an info row that exposes a container, an icon, a title and a description as
 * final fields, with no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * The view comes first and the binding component last, the reverse of ChoiceDialogBinding's
   * constructor, so callers must pass arguments in this order.
   */
  public ItemInfoBinding(View view, ImageView iconImage, TextView descriptionText,
      TextView titleText, ConstraintLayout container, DataBindingComponent component) {
    super((Object) component, view, 0);
    this.container = container;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
