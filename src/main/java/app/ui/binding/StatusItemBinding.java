/*
 * Abstract binding for a status row with an icon, a title and a value text, holding one bindable
 * StatusModel that subclasses set through setStatusModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.storage.StatusModel;

public abstract class StatusItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Holds the current StatusModel; this class declares no getter for it.
   */
  public StatusModel mStatusModel;

  public StatusItemBinding(View view, ImageView statusIcon, TextView titleText,
      TextView valueText, DataBindingComponent component) {
    // Zero observed local fields, so no observable changes reach this binding.
    super((Object) component, view, 0);
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setStatusModel(@Nullable StatusModel statusModel);
}
