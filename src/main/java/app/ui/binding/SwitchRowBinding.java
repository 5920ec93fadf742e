/*
 * Binds a row of an icon and a switch, with no variables. invalidateAll sets its dirty flag and
 * executeBindings clears it. executeBindings writes nothing to either view, so the switch state
 * stays as the user or other code leaves it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

/**
 * Binding for the battery permission screen. Only the icon and the switch are kept.
 */
public final class SwitchRowBinding extends SwitchBaseBinding {
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      // Only the icon and switch ids are mapped, to the indices 2 and 7.
      viewsWithIds.put(R.id.icon, 2);
      viewsWithIds.put(R.id.switchCompat, 7);
  }

  public long dirtyFlags;

  public SwitchRowBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, SwitchCompat switchView) {
    super(bindingComponent, root, iconView, switchView);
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
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, this reports every change as not dirtying the binding.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
