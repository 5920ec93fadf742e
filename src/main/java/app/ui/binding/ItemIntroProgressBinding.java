/*
 * Binds an intro progress row made of an overlay, loading dots, an icon and a title. No expression
 * writes to these views. The dirty flag is the only state: invalidateAll sets it to 1 and
 * executeBindings clears it, both under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;
import com.utils.antivirustoolkit.R;

/**
 * Binding for an intro progress row. Its views are mapped by id and no variables are bound.
 */
public final class ItemIntroProgressBinding extends LoadingItemBinding {
  /**
   * Four view ids map to the indices 1 to 4 in the order loading, icon, title, overlay, which is
   * not the constructor's argument order.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      viewsWithIds.put(R.id.loading, 1);
      viewsWithIds.put(R.id.icon, 2);
      viewsWithIds.put(R.id.title, 3);
      viewsWithIds.put(R.id.overlay, 4);
  }

  public long dirtyFlags;

  public ItemIntroProgressBinding(DataBindingComponent bindingComponent, View root, View overlayView, LoadingCircleFady loadingIndicator, ImageView logoImage, TextView messageText) {
    super(bindingComponent, root, overlayView, loadingIndicator, logoImage, messageText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Called after the lock is released, so scheduling the rebind never runs while this binding's
    // monitor is held.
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
}
