/*
 * Binds a ScanType2 value to a section row through three SectionUtils helpers. setState sets bit
 * 0x1 and invalidateAll assigns bit 0x4. executeBindings copies and clears the bits and, when
 * either bit is set, passes the stored state to the helpers for the title, icon and subtitle
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.models.AppSectionModel;
import app.scan.ScanType2;
import app.cloud.SectionUtils;

public final class SectionItemBinding extends SectionBaseBinding {

    public static final SparseIntArray viewIds;
    /**
     * Bit 0x1 marks a new state and 0x4 a full invalidation; the field is guarded by this object's
     * monitor.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Only the issues count and arrow ids are mapped here, at slots 4 and 5; the other views
        // arrive through the constructor.
        viewIds.put(R.id.issuesCount, 4);
        viewIds.put(R.id.arrow, 5);
    }

    public SectionItemBinding(View root, ImageView sectionIcon, TextView sectionTitle, TextView sectionCount, TextView sectionSubtitle, ConstraintLayout sectionContainer, DataBindingComponent bindingComponent) {
        super(root, sectionIcon, sectionTitle, sectionCount, sectionSubtitle, sectionContainer, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 7 goes to setState; id 2 is only cast to AppSectionModel, which throws for a non-null
     * value of another type; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setState((ScanType2) variable);
        }
        else if (2 == variableId) {
            AppSectionModel model = (AppSectionModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then sets 0x1 and notifies property id 7, the id that setVariable sends here.
     * The views update only in the scheduled executeBindings.
     */
    @Override
    public final void setState(ScanType2 state) {
        this.mState = state;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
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
        // Copy then clear under the lock, so bits set during this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanType2 state = this.mState;
        // The mask 0x5 joins 0x1 and 0x4. For example, calling setState and then invalidateAll
        // leaves 0x4, because invalidateAll assigns; 0x4 & 0x5 = 0x4, so all three helpers still
        // run with the stored state.
        if ((dirtyFlags & 0x5L) != 0) {
                // The title view goes to setSectionIssueDescription and the subtitle view to
                // setSectionTitle; sectionCount is not written in this pass.
                SectionUtils.setSectionIssueDescription(this.sectionTitle, state);

                SectionUtils.setSectionIcon(this.sectionIcon, state);

                SectionUtils.setSectionTitle(this.sectionSubtitle, state);
        }
    }
}
