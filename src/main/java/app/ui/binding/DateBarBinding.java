/*
 * Binds a row of a title text and a value text, with nothing to compute. invalidateAll marks it
 * dirty and asks for a rebind, and hasPendingBindings reports that mark. executeBindings only
 * clears the mark, so the texts keep whatever other code sets on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

/**
 * Binding for a speed bar row. Its two texts are mapped by id and no variables are bound.
 */
public final class DateBarBinding extends TextPairBaseBinding {
  /**
   * Maps the title and value view ids to the indices 1 and 2.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      viewsWithIds.put(R.id.title, 1);
      viewsWithIds.put(R.id.value, 2);
  }

  public long dirtyFlags;

  public DateBarBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView valueView) {
    super(bindingComponent, root, titleView, valueView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // One bit is enough since no variables exist; after this, hasPendingBindings returns true
      // until executeBindings resets the flag to 0.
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
}
