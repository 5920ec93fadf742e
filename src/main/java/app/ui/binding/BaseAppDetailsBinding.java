/*
 * Exposes the app details views: the icon and name header, four action controls, a permission chip
 * group with its count, and three usage cards that are themselves bindings. Each usage card is an
 * IncludedChipGroupBinding, so its title, label and value texts are reached through the card field
 * rather than directly. The constructor sets up the base with three observed slots before storing
 * any field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Base for the app details screen: the app header, four action buttons, the permission chips and
 * three included usage cards.
 */
public abstract class BaseAppDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView appIconSecondary;

  @NonNull
  public final FrameLayout appIconContainer;

  @NonNull
  public final TextView appName;

  @NonNull
  public final FrameLayout firstActionButton;

  /**
   * The other three actions are FrameLayout containers but the fourth is an ImageButton. Code that
   * treats all four alike can only rely on their common View type.
   */
  @NonNull
  public final ImageButton fourthActionButton;

  @NonNull
  public final FrameLayout secondActionButton;

  @NonNull
  public final FrameLayout thirdActionButton;

  /**
   * networkUsageCard, storageUsageCard and timeUsageCard share one type, so each holds its own
   * title, three labels and three values.
   */
  @NonNull
  public final IncludedChipGroupBinding networkUsageCard;

  @NonNull
  public final ChipGroup permissionsContainer;

  @NonNull
  public final TextView permissionsCount;

  @NonNull
  public final IncludedChipGroupBinding storageUsageCard;

  @NonNull
  public final IncludedChipGroupBinding timeUsageCard;

  public BaseAppDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView appIcon, ImageView appIconSecondary, FrameLayout appIconContainer, TextView appName,
      FrameLayout firstActionButton, ImageButton fourthActionButton, FrameLayout secondActionButton,
      FrameLayout thirdActionButton, IncludedChipGroupBinding networkUsageCard,
      ChipGroup permissionsContainer, TextView permissionsCount,
      IncludedChipGroupBinding storageUsageCard, IncludedChipGroupBinding timeUsageCard) {
    // Three local fields, one for each included usage card.
    super((Object) _bindingComponent, _root, 3);
    this.appIcon = appIcon;
    this.appIconSecondary = appIconSecondary;
    this.appIconContainer = appIconContainer;
    this.appName = appName;
    this.firstActionButton = firstActionButton;
    this.fourthActionButton = fourthActionButton;
    this.secondActionButton = secondActionButton;
    this.thirdActionButton = thirdActionButton;
    this.networkUsageCard = networkUsageCard;
    this.permissionsContainer = permissionsContainer;
    this.permissionsCount = permissionsCount;
    this.storageUsageCard = storageUsageCard;
    this.timeUsageCard = timeUsageCard;
  }
}
