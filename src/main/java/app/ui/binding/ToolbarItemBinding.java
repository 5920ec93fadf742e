/*
 * A concrete toolbar binding that shows the title of a ScanType2 model. setModel, or setVariable
 * with id 7, stores the model, sets flag 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, then writes the title through
 * SectionUtils, or clears it when there is no model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.cloud.SectionUtils;
import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;

/**
 * Binding for the included toolbar. The title shows the section title of the model.
 */
public final class ToolbarItemBinding extends ToolbarBinding {
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.backBtn, 2);
    viewsWithIds.put(R.id.demoMode, 3);
  }

  // 0x1: model, 0x2: full rebind
  public long dirtyFlags;

  public ToolbarItemBinding(DataBindingComponent bindingComponent, View root, ImageButton button,
      TextView demoMode, TextView title) {
    super(bindingComponent, root, button, demoMode, title);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 7 is accepted. Any other id returns false without storing anything.
    if (7 == variableId) {
      setModel((ScanType2) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setModel(@Nullable ScanType2 model) {
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells observers of property 7 that the model changed, before the rebind is requested.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ScanType2 model = mModel;
    // Either flag refreshes the title. For example, 0x2 from invalidateAll gives 0x2 & 0x3 = 0x2,
    // which is nonzero, so the title is written even if the model did not change.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        SectionUtils.setSectionTitle(this.title, model);
      } else {
        this.title.setText(null);
      }
    }
  }
}
