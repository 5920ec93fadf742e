/*
 * Holds a notification dialog layout's card image and its enable and disable rows as fields, so
 * subclasses and the dialog code reach them without lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a notification dialog with an animated card and enable and disable rows.
 */
public abstract class ActionCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blinkView;

  @NonNull
  public final ConstraintLayout disableButton;

  @NonNull
  public final ConstraintLayout enableButton;

  public ActionCardBinding(DataBindingComponent _bindingComponent, View _root, ImageView blinkView,
      ConstraintLayout disableButton, ConstraintLayout enableButton) {
    // The zero is the count of observed local fields, so this binding registers no data-variable
    // listeners.
    super((Object) _bindingComponent, _root, 0);
    this.blinkView = blinkView;
    this.disableButton = disableButton;
    this.enableButton = enableButton;
  }
}
