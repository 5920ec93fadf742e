/*
 * Binds one antivirus result row whose icon, title and description are found by id, and declares
 * no variables. inflate creates a row from item_antivirus_result through DataBindingUtil. After
 * that, invalidateAll marks the row dirty and executeBindings clears the mark without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.utils.antivirustoolkit.R;

/**
 * Binding for an antivirus result row. Its views are mapped by id and no variables are bound.
 */
public final class ItemAntivirusResultBinding extends ItemInfoBinding {
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      viewsWithIds.put(R.id.icon, 1);
      viewsWithIds.put(R.id.title, 2);
      viewsWithIds.put(R.id.description, 3);
  }

  public long dirtyFlags;

  /**
   * Takes the root first and the component last, the same order in which the ItemInfoBinding
   * constructor receives them.
   */
  public ItemAntivirusResultBinding(View root, ImageView iconImage, TextView descriptionText, TextView titleText, ConstraintLayout container, DataBindingComponent bindingComponent) {
    super(root, iconImage, descriptionText, titleText, container, bindingComponent);
  }

  /**
   * The default component is passed explicitly. With attachToRoot true the row is added to root;
   * otherwise root only supplies layout parameters.
   */
  public static ItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_antivirus_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding sets.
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
    // Every variable id is reported as set, but none is stored.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no field change triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
