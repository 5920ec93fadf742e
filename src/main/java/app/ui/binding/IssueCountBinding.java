/*
 * Pushes one ScanType2 value into the issue count views. setIssues, or setVariable with id 7,
 * stores the value and marks bit 0x1. executeBindings then passes it to SectionUtils to fill the
 * count text, icon and title. The views come straight from the constructor, and subtitleView is
 * never written here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.cloud.SectionUtils;
import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;

public final class IssueCountBinding extends IssueCountBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.issuesCount, 4);
    }

    public IssueCountBinding(DataBindingComponent component, View view, TextView countView, ImageView iconView,
            TextView subtitleView, TextView titleView) {
        // The constructor calls neither invalidateAll nor setIssues. mDirtyFlags therefore starts
        // at 0, and nothing is pending until one of them runs.
        super(component, view, countView, iconView, subtitleView, titleView);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 must carry a ScanType2 or the cast throws. Every other id returns false.
        if (7 == variableId) {
            setIssues((ScanType2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setIssues(ScanType2 Issues) {
        // A null value is stored and flagged like any other and reaches the SectionUtils calls as
        // null.
        mIssues = Issues;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanType2 issues = mIssues;
        // Mask 0x3 runs the updates for a new value (0x1) or an invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            SectionUtils.setSectionDescription(this.countView, issues);
            SectionUtils.setSectionIcon(this.iconView, issues);
            SectionUtils.setSectionTitle(this.titleView, issues);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): issues
        flag 1 (0x2L): null
    flag mapping end*/
}
