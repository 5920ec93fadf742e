/*
 * Groups the data settings views: a toolbar binding, five consent toggle rows that are each their
 * own binding, and the two LinearLayout containers that hold them. All fields are stored only
 * after the base constructor has reserved its observed slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the data settings screen: the toolbar and five included consent rows, one in the single
 * container and four in the grouped one.
 */
public abstract class FragmentAboutDataSettingsBinding extends ViewDataBinding {
  /**
   * Each consent row is a separate ToggleItemBaseBinding, so the row's own views are reached
   * through that binding, not through this one.
   */
  @NonNull
  public final ToggleItemBaseBinding adPersonalization;

  @NonNull
  public final ToggleItemBaseBinding adStorage;

  @NonNull
  public final ToggleItemBaseBinding adUserData;

  @NonNull
  public final ToggleItemBaseBinding analyticsFirebase;

  @NonNull
  public final ToggleItemBaseBinding analyticsStorage;

  /**
   * The rows sit inside these containers, so hiding a container also hides every row in it.
   */
  @NonNull
  public final LinearLayout groupedSettingsContainer;

  @NonNull
  public final LinearLayout singleSettingContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  public FragmentAboutDataSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      ToggleItemBaseBinding adPersonalization, ToggleItemBaseBinding adStorage,
      ToggleItemBaseBinding adUserData, ToggleItemBaseBinding analyticsFirebase,
      ToggleItemBaseBinding analyticsStorage, LinearLayout groupedSettingsContainer,
      LinearLayout singleSettingContainer, ToolbarBinding toolbar) {
    // Six local fields, one for each included binding.
    super((Object) _bindingComponent, _root, 6);
    this.adPersonalization = adPersonalization;
    this.adStorage = adStorage;
    this.adUserData = adUserData;
    this.analyticsFirebase = analyticsFirebase;
    this.analyticsStorage = analyticsStorage;
    this.groupedSettingsContainer = groupedSettingsContainer;
    this.singleSettingContainer = singleSettingContainer;
    this.toolbar = toolbar;
  }
}
