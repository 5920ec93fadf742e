/*
 * Binds a screen made of an included toolbar, a search view and a RecyclerView, and keeps the
 * toolbar's binding in step with its own. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the toolbar binding, so the included layout is refreshed
 * together with this one. onFieldChange treats local slot 0 as the toolbar binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;

public final class SdksFragmentBinding extends SearchListBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
      // Four binding slots: slot 0, the root, includes the view_toolbar layout, and that layout's
      // binding lands at index 1.
      sIncludes = new ViewDataBinding.IncludedLayouts(4);
      sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_toolbar});
  }
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      // The search view and the recycler take indexes 2 and 3, after the root and the included
      // toolbar.
      sViewsWithIds.put(R.id.searchView, 2);
      sViewsWithIds.put(R.id.sdksRecyclerView, 3);
  }

  // 0x1: toolbar, 0x2: full rebind
  public long dirtyFlags = -1L;

  public SdksFragmentBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SdksFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RecyclerView) bindings[3]
        , (SearchView) bindings[2]
        , (ToolbarBinding) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Makes this binding the toolbar binding's container, so rebind requests from the toolbar go
    // through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only the full-rebind bit, then invalidates the toolbar too, so both are rebuilt on
      // the next pass.
      dirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flags are
    // clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // The toolbar gets the same owner, so any LiveData it binds follows this screen's lifecycle.
    toolbar.setLifecycleOwner(owner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    // Only field id 0 sets the toolbar bit; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  // The toolbar's bindings run after the flags are cleared, whether or not any bit was set.
  executeBindingsOn(toolbar);
  }
}
