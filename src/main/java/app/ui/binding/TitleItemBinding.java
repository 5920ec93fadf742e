/*
 * Binding for a row whose only mapped view is the title, and it binds no data. Its rebind cycle
 * only sets and clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

public final class TitleItemBinding extends IndicatorBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.title, 1);
  }

  /**
   * Zero after construction, and the constructor does not call invalidateAll, so
   * hasPendingBindings returns false until invalidateAll runs.
   */
  public long dirtyFlags;

  public TitleItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout layoutRoot, TextView titleView) {
    super(bindingComponent, root, layoutRoot, titleView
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
    // Returns true for any id without storing the value.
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
