/*
 * Binding for a link row with icon, title, data and link views, and it binds no data. Its rebind
 * cycle only sets and clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class LinkItemBinding extends LinkItemBaseBinding {
  /**
   * Maps the icon, title, data and link view ids to indexes 1 to 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.icon, 1);
      sViewsWithIds.put(R.id.title, 2);
      sViewsWithIds.put(R.id.data, 3);
      sViewsWithIds.put(R.id.link, 4);
  }

  /**
   * Stays 0 after construction, so hasPendingBindings is false until invalidateAll runs.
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

  public LinkItemBinding(View root, ImageView iconView, TextView titleView, TextView dataView, DataBindingComponent bindingComponent) {
    // The base class stores these views under the same names, but its getters cross them over:
    // getTitle returns dataView and getLinkText returns titleView.
    super(root, iconView, titleView, dataView, bindingComponent
        );
  }
}
