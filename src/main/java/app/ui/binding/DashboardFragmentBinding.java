/*
 * Keeps the dashboard title's text and visibility in step with a DashboardViewModel's problem
 * count. Setting the item, or a change in the observed problem-count LiveData, sets bits in
 * dirtyFlags and asks for a rebind. executeBindings then snapshots and clears the flags,
 * re-registers the LiveData observer and writes the formatted count and its visibility into
 * titleView. Every read and write of dirtyFlags is synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.SectionUtils;
import com.utils.antivirustoolkit.R;
import ui.dashboard.DashboardViewModel;

public final class DashboardFragmentBinding extends PanelBaseBinding {
  /**
   * Maps layout view ids to their index in the array of bound views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.textView2, 3);
    sViewsWithIds.put(R.id.dashboardRecycler, 4);
  }

  // 0x1: problem count, 0x2: item, 0x4: full rebind
  public long dirtyFlags;

  /**
   * dirtyFlags starts at 0 and this constructor does not call invalidateAll, so nothing is pending
   * until invalidateAll or setItem runs.
   */
  public DashboardFragmentBinding(DataBindingComponent bindingComponent, View root, TextView titleView, ConstraintLayout containerLayout, RecyclerView dashboardRecycler, View backgroundView) {
    super(bindingComponent, root, titleView, containerLayout, dashboardRecycler, backgroundView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so 0x4 replaces any pending bits. That is enough because
      // executeBindings handles all three bits the same way.
      dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Variable id 11 is the item, and setItem reports its changes under the same id. Any other id
    // returns false so the caller knows it was not handled.
    if (11 == variableId) {
      setItem((DashboardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(DashboardViewModel Item) {
    // The field is written before the flag is raised, so the rebind that follows reads the new
    // item.
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the problem-count LiveData registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeItemProblemCountLiveData((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemProblemCountLiveData(MutableLiveData<Integer> ItemProblemCountLiveData, int fieldId) {
    // Only field id 0 marks the count dirty. Any other id returns false and no rebind follows.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so flags set during the rest of this pass
      // survive for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<Integer> itemProblemCountLiveData = null;
    Integer itemProblemCount = null;
    int androidxDatabindingViewDataBindingSafeUnboxItemProblemCountLiveData = 0;
    String stringValue = null;
    DashboardViewModel item = this.mItem;
    boolean booleanValue = false;

    if ((dirtyFlags & 0x7L) != 0) {
        if (item != null) {
          itemProblemCountLiveData = item.problemCountLiveData;
        }
        // Slot 0 is re-registered on every pass: a new item's LiveData replaces the old observer,
        // and null (no item) drops it.
        updateLiveDataRegistration(0, itemProblemCountLiveData);

        if (itemProblemCountLiveData != null) {
          itemProblemCount = itemProblemCountLiveData.getValue();
        }
        // safeUnbox turns a null value into 0, so a missing item or an unset LiveData hides the
        // title. Example: a value of 3 unboxes to 3, the test 3 == 0 is false, and the flip below
        // makes the title visible.
        androidxDatabindingViewDataBindingSafeUnboxItemProblemCountLiveData = ViewDataBinding.safeUnbox(itemProblemCount);
        booleanValue = (androidxDatabindingViewDataBindingSafeUnboxItemProblemCountLiveData) == (0);
        // visible only when there are problems
        booleanValue = booleanValue ? false : true;

        // The format argument is the raw Integer, which may be null, not the unboxed count.
        stringValue = titleView.getResources().getString(R.string.dashboard_number_problems, itemProblemCount);
    }
    // The mask matches the one above, so text and visibility are always written together.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, stringValue);
      SectionUtils.setViewVisible(this.titleView, booleanValue);
    }
  }
}
