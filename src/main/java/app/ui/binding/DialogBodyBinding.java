/*
 * Binds a dialog layout with a title, a description and two buttons, but exposes only the buttons.
 * It binds no variables and observes nothing. The public constructor maps the inflated views into
 * a six-slot array and hands the buttons to the base class, and executeBindings only clears the
 * pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.R;

public final class DialogBodyBinding extends DialogButtonsBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.dialogBody, 1);
      sViewsWithIds.put(R.id.title, 2);
      sViewsWithIds.put(R.id.description, 3);
      sViewsWithIds.put(R.id.positiveButton, 4);
      sViewsWithIds.put(R.id.negativeButton, 5);
  }

  /**
   * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs.
   */
  public long dirtyFlags = -1L;

  public DialogBodyBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills six slots: index 0 is the root, and indexes 1 to 5 follow sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogBodyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatButton) bindings[4]
        , (AppCompatButton) bindings[5]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root's own tag is cleared just above and then replaced by this binding, so the view can
    // be traced back to it.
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
    // Reports every variable id as set, even though none is stored.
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
