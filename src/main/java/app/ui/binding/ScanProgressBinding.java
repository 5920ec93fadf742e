/*
 * Binds the scan progress screen: a title, the scanning view, the status and analyzing labels, and
 * the detail button inside a root layout. It declares no variables. executeBindings writes nothing
 * to these views and only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.antivirus.progress.ScanningView;

/**
 * Binding for the antivirus scan progress screen. Its views are mapped by id and no variables are
 * bound.
 */
public final class ScanProgressBinding extends AntivirusProgressBinding {
  /**
   * Five view ids map to the indices 2, 3, 4, 5 and 7; the rootLayout passed to the constructor
   * has no entry here.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
      viewsWithIds.put(R.id.title, 2);
      viewsWithIds.put(R.id.scanningView, 3);
      viewsWithIds.put(R.id.tvStatus, 4);
      viewsWithIds.put(R.id.tvAnalyzingLabel, 5);
      viewsWithIds.put(R.id.btnGreaterDetailed, 7);
  }

  public long dirtyFlags;

  public ScanProgressBinding(DataBindingComponent bindingComponent, View root, FrameLayout btnGreaterDetailed,
      ConstraintLayout rootLayout, TextView title, TextView tvAnalyzingLabel, ScanningView scanningView,
      TextView tvStatus) {
    super(bindingComponent, root, btnGreaterDetailed, rootLayout, title, tvAnalyzingLabel, scanningView,
        tvStatus);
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
      // Example: right after invalidateAll the flag is 0x1 and this returns true; after
      // executeBindings it is 0 and the method falls through to false.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id by returning true, while keeping nothing.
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
