/*
 * The base binding of a notification dialog, keeping five views: blinkView, rightIcon, the
 * container, the switch and the toolbar. It has no methods beyond storing them, so all state lives
 * in the views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a notification dialog with a switch card, a close icon and a disable row.
 */
public abstract class SwitchCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blinkView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final FrameLayout toolbar;

  public SwitchCardBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView blinkView, ImageView rightIcon, ConstraintLayout container, SwitchCompat switchView,
      FrameLayout toolbar) {
    // The 0 sent to ViewDataBinding means this binding tracks no observable fields, so subclasses
    // have no field changes to react to.
    super((Object) _bindingComponent, _root, 0);
    this.blinkView = blinkView;
    this.rightIcon = rightIcon;
    this.container = container;
    this.switchView = switchView;
    this.toolbar = toolbar;
  }
}
