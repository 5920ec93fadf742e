/*
 * Binding for a settings row with a title, details text and a switch, and it binds no data. Its
 * rebind cycle only sets and clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class SwitchSettingBinding extends SwitchItemBaseBinding {
  /**
   * Maps the title, details and switch ids to indexes 1 to 3 of the bound-view array, leaving
   * index 0 for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.title, 1);
      sViewsWithIds.put(R.id.details, 2);
      sViewsWithIds.put(R.id.switchCompat, 3);
  }

  /**
   * Stays 0 after construction, so nothing is pending until invalidateAll is called.
   */
  public long dirtyFlags;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Returns true for any variable id, storing nothing.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  public SwitchSettingBinding(DataBindingComponent bindingComponent, View root, TextView titleView, ConstraintLayout rootLayout, SwitchCompat switchView, TextView detailsView) {
    // The views go to the base in the order it expects: title, root layout, switch, details.
    super(bindingComponent, root, titleView, rootLayout, switchView, detailsView
        );
  }
}
