/*
 * Binds a permission row of icon, title, details and action button, with no variables and no bound
 * expressions. dirtyFlags is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings zeroes it, and hasPendingBindings reads it. All three do this under the same
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

/**
 * Binding for a permission row. Its views are mapped by id and no variables are bound.
 */
public final class PermissionCardBinding extends PermissionBaseBinding {
  /**
   * The icon, title, details and action button ids map to the indices 1 to 4.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      viewsWithIds.put(R.id.icon, 1);
      viewsWithIds.put(R.id.title, 2);
      viewsWithIds.put(R.id.details, 3);
      viewsWithIds.put(R.id.actionButton, 4);
  }

  public long dirtyFlags;

  public PermissionCardBinding(DataBindingComponent bindingComponent, View root, TextView detailsView,
      ImageView iconView, ConstraintLayout rootLayout, AppCompatButton actionButton, TextView titleView) {
    super(bindingComponent, root, detailsView, iconView, rootLayout, actionButton, titleView);
  }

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
    // Returns true for any id and keeps no reference to the variable, so passing one changes
    // neither the state nor the views.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false reports that no field change makes the binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
