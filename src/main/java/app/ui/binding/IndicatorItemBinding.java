/*
 * Binding for a row with an icon, a title and an indicator, and it binds no data. The constructor
 * passes the views to the base class, and the rebind cycle only sets and clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class IndicatorItemBinding extends IconRowBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.title, 1);
      sViewsWithIds.put(R.id.indicator, 2);
  }

  /**
   * Starts at 0 and the constructor does not call invalidateAll, so no rebind is pending until
   * something else calls it.
   */
  public long dirtyFlags;

  public IndicatorItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, LinearLayout layoutRoot, TextView titleView) {
    super(bindingComponent, root, iconView, layoutRoot, titleView
        );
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
    // Returns true for any variable id without storing the value.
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
}
