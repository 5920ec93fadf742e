/*
 * Holds the views of a screen with a header button, title and percent text, a size figure, a
 * permission card and a continue card, as final fields set from constructor arguments. The
 * continue card's arrow, icon, text and divider and the permission card's action and state icons
 * are kept as separate fields, so each can be changed without searching the card. Nothing is
 * observed.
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
 * Base for the permission intro screen: the storage figures, the permission card and the continue
 * card.
 */
public abstract class BaseStorageOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout continueCard;

  @NonNull
  public final ImageView continueArrow;

  @NonNull
  public final ImageView continueIcon;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final View continueDivider;

  @NonNull
  public final ConstraintLayout permissionCard;

  @NonNull
  public final ImageView permissionAction;

  @NonNull
  public final ImageView permissionStateIcon;

  @NonNull
  public final AppCompatButton headerButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView percentText;

  public BaseStorageOverviewBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout continueCard, ImageView continueArrow, ImageView continueIcon,
      TextView continueText, TextView sizeText, View continueDivider, ConstraintLayout permissionCard,
      ImageView permissionAction, ImageView permissionStateIcon, AppCompatButton headerButton,
      TextView titleText, TextView percentText) {
    // Zero observed slots means that a change in any model reaches these views only through code
    // that sets them.
    super((Object) _bindingComponent, _root, 0);
    this.continueCard = continueCard;
    this.continueArrow = continueArrow;
    this.continueIcon = continueIcon;
    this.continueText = continueText;
    this.sizeText = sizeText;
    this.continueDivider = continueDivider;
    this.permissionCard = permissionCard;
    this.permissionAction = permissionAction;
    this.permissionStateIcon = permissionStateIcon;
    this.headerButton = headerButton;
    this.titleText = titleText;
    this.percentText = percentText;
  }
}
