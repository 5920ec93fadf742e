/*
 * Concrete binding for the app usage row: it writes the item's appName into the storageUsage text
 * view and binds nothing else. setItem stores the item, sets dirty bit 0x1, notifies property 1
 * and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the flags under the lock, then updates the text when either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.utils.antivirustoolkit.R;

import app.usage.AppUsageData;

public final class StorageItemBinding extends StorageItemBaseBinding {
  /**
   * Slot table for the mapped views, slots 2 to 7.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconCard, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.storageUsage, 5);
    sViewsWithIds.put(R.id.permissions, 6);
    sViewsWithIds.put(R.id.timeUsage, 7);
  }

  /**
   * 0x1 means the item was changed via setItem and 0x2 means a full invalidation; it starts at 0,
   * so nothing is pending until one of those runs.
   */
  public long mDirtyFlags;

  public StorageItemBinding(DataBindingComponent bindingComponent, View root, ImageView icon,
      ConstraintLayout iconCard, TextView permissions, LinearProgressIndicator progress,
      TextView timeUsage, TextView typeText, TextView storageUsage) {
    super(bindingComponent, root, icon, iconCard, permissions, progress, timeUsage, typeText,
        storageUsage);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setItem(@Nullable AppUsageData Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the id that setVariable accepts for the item.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and then cleared, so an update that arrives during the rebind sets
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppUsageData item = mItem;
    // 0x3 covers both bits. For example, flags of 0x2 after invalidateAll give itemFlags of 0x2,
    // which is nonzero, so the text is refreshed even though setItem was never called.
    long itemFlags = dirtyFlags & 0x3L;
    // A null item yields null text; when itemFlags is 0, the text view is left untouched.
    String itemAppName = itemFlags != 0 && item != null ? item.appName : null;

    if (itemFlags != 0) {
        TextViewBindingAdapter.setText(this.storageUsage, itemAppName);
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, and a wrong type for id 1 fails the cast.
    if (1 == variableId) {
      setItem((AppUsageData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
