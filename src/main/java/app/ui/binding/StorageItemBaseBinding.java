/*
 * Abstract holder for an app usage row: the icon and its card, the type, storage and time texts, a
 * permissions text and a linear progress bar, plus the AppUsageData item. inflate builds the
 * item_app layout through DataBindingUtil, which returns the binding class the runtime maps to
 * that layout, typed as this base. Subclasses supply setItem, and getItem returns the last item
 * stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.utils.antivirustoolkit.R;

import app.usage.AppUsageData;

public abstract class StorageItemBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconCard;

  @NonNull
  public final TextView permissions;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView timeUsage;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView storageUsage;

  /**
   * Null until setItem stores an item; getItem returns it unchanged.
   */
  public AppUsageData mItem;

  public StorageItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView icon, ConstraintLayout iconCard, TextView permissions,
      LinearProgressIndicator progress, TextView timeUsage, TextView typeText,
      TextView storageUsage) {
    // Zero observed fields, so changes inside an AppUsageData are not observed by this binding.
    super((Object) _bindingComponent, _root, 0);
    this.icon = icon;
    this.iconCard = iconCard;
    this.permissions = permissions;
    this.progress = progress;
    this.timeUsage = timeUsage;
    this.typeText = typeText;
    this.storageUsage = storageUsage;
  }

  public abstract void setItem(@Nullable AppUsageData item);

  public AppUsageData getItem() {
    return mItem;
  }

  /**
   * Uses the default DataBindingComponent; as with LayoutInflater, root may be null when
   * attachToRoot is false.
   */
  public static StorageItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_app, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
