/*
 * Binds a filter dialog layout and exposes its RecyclerView and positive button through the base
 * class; the title is mapped but not kept. There are no variables or observed fields, so the only
 * state is the pending flag, which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class FilterDialogBinding2 extends ListButtonBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.filterRecycler, 2);
    sViewsWithIds.put(R.id.positiveButton, 3);
  }

  /**
   * Begins at -1, so the binding reports pending work before its first invalidateAll.
   */
  public long dirtyFlags = -1L;

  public FilterDialogBinding2(View root, DataBindingComponent bindingComponent) {
    // The four-slot array holds the root at index 0 and the three ids from sViewsWithIds at
    // indexes 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FilterDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes 2 and 3 match the recycler and button entries in sViewsWithIds.
    super(bindingComponent, root, (RecyclerView) bindings[2], (AppCompatButton) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
    // Any variable id is reported as set.
    return true;
  }

  @Override
  public final boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
