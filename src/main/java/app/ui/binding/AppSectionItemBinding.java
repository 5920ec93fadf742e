/*
 * Binds one section card. A ScanType2 item drives the icon, title and description through
 * SectionUtils, and an AppSectionModel drives the alert-count text, its visibility and the card
 * background. Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views tied to the bits
 * that were set. Bit 0x1 marks the item, 0x2 the section and 0x4 a full invalidation.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.cloud.SectionUtils;
import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.models.AppSectionModel;

public final class AppSectionItemBinding extends SectionCardBinding {

    /**
     * Pending-change bits, read and written only inside synchronized(this), so a setter on another
     * thread cannot lose a bit between the read and the reset in executeBindings.
     */
    public long mDirtyFlags;

    /**
     * Maps a layout view id to its binding slot, here R.id.imageView4 to slot 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 5);
    }

    public AppSectionItemBinding(View root, ImageView iconView, TextView detailsView, TextView descriptionView, TextView titleView, ConstraintLayout rootLayout,
            DataBindingComponent bindingComponent) {
        super(root, iconView, detailsView, descriptionView, titleView, rootLayout, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full invalidation covers both variables, because 0x4
                // is in both the 0x6 and the 0x5 masks tested in executeBindings.
                mDirtyFlags = 0x4L;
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
        if (7 == variableId) {
            setItem((ScanType2) variable);
        }
        else if (2 == variableId) {
            setSection((AppSectionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScanType2 Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 7 before scheduling the rebind; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSection(@Nullable AppSectionModel Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Copies and clears the flags in one locked step, so a setter that runs during binding
            // sets fresh bits that trigger a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDetailsViewVisible = false;
        ScanType2 Model = mModel;
        Drawable statusViewBackground = null;
        String sectionAlertCountToString = null;
        int sectionAlertCount = 0;
        AppSectionModel Section = mSection;

        // Runs when the section changed or on full invalidation. A null section or null count
        // gives safeUnbox 0, null text, hidden details and the white background. A count of 3
        // gives text "3", visible details and the issue background.
        if ((dirtyFlags & 0x6L) != 0) {

                    Integer sectionAlertCountValue = Section != null ? Section.getAlertCount() : null;
                    sectionAlertCount = ViewDataBinding.safeUnbox(sectionAlertCountValue);
                    if (sectionAlertCountValue != null) {
                        sectionAlertCountToString = sectionAlertCountValue.toString();
                    }

                    isDetailsViewVisible = sectionAlertCount != 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(isDetailsViewVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // highlighted background when the section has alerts
                statusViewBackground = AppCompatResources.getDrawable(rootLayout.getContext(),
                        isDetailsViewVisible ? R.drawable.bg_corner_12_issue : R.drawable.bg_corner_12_white);
        }
        // Mask 0x5 is the item bit plus the full-invalidation bit; a null item is passed to the
        // SectionUtils helpers unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

                SectionUtils.setSectionDescription(descriptionView, Model);
                SectionUtils.setSectionIcon(iconView, Model);
                SectionUtils.setSectionTitle(titleView, Model);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Text, visibility and background are applied together, so all three reflect the
                // same alert count.
                TextViewBindingAdapter.setText(detailsView, sectionAlertCountToString);
                    SectionUtils.setViewVisible(detailsView, isDetailsViewVisible);
                    ViewBindingAdapter.setBackground(rootLayout, statusViewBackground);
        }
    }
}
