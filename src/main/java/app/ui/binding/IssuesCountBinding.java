/*
 * Binds an issue count row from a ScanType2 item. setItem records bit 0x1 and requests a rebind.
 * executeBindings reads and clears the bits, then fills two text views and the icon through
 * SectionUtils whenever the item bit or the full-invalidation bit 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.cloud.SectionUtils;
import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;

public final class IssuesCountBinding extends IssuesBinding {

    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Maps R.id.issuesCount to binding slot 4.
        sViewsWithIds.put(R.id.issuesCount, 4);
    }

    public IssuesCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TextView titleView, ImageView iconView, TextView valueView, TextView subtitleView
) {
        super(bindingComponent, root, titleView, iconView, valueView, subtitleView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which is within the 0x3 mask used in executeBindings, so the item
                // views are filled on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7, the item, is accepted; any other id returns false.
        if (7 == variableId) {
            setItem((ScanType2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScanType2 Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanType2 Item = mItem;

        // Example: setItem alone gives flags 0x1, and invalidateAll gives 0x2; either passes the
        // 0x3 test. A null item is passed to the helpers unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                SectionUtils.setSectionDescription(titleView, Item);
                SectionUtils.setSectionIcon(iconView, Item);
                SectionUtils.setSectionTitle(subtitleView, Item);
        }
    }
}
