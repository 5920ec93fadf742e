package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.cloud.SectionUtils;
import app.scan.ScanType2;
import com.utils.antivirustoolkit.R;

/**
 * DataBinding implementation for the issues card view.
 * <p>
 * Binds title, icon and description views for a single issue card.
 * </p>
 *
 * @see CardInfoBinding
 */
public final class IssuesCardBinding extends CardInfoBinding {

    /**
     * Only the count view is mapped by ID here, at index 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.issuesCount, 4);
    }

    /**
     * Bit 0x1 is set by setIssue and bit 0x2 by invalidateAll. executeBindings acts when either is
     * set.
     */
    public long dirtyFlags;

    /**
     * Binds to the specified layout views.
     *
     * @param bindingComponent The DataBindingComponent for custom bindings
     * @param root             Root view of the layout
     * @param titleView        View displaying the title
     * @param iconView         View displaying the icon
     * @param countView        View displaying the issue count
     * @param descView         View displaying the description
     */
    public IssuesCardBinding(DataBindingComponent bindingComponent, View root,
                             TextView titleView, ImageView iconView,
                             TextView countView, TextView descView) {
        super(bindingComponent, root, titleView, iconView, countView, descView);
    }

    @Override
    public final void setIssue(ScanType2 object) {
        // The field is stored before the flag is set, so the pass this call triggers reads the new
        // item.
        this.issue = object;
        synchronized (this) {
            // OR keeps any pending invalidateAll bit.
            dirtyFlags |= 0x1L;
        }
        // 7 is the binding variable id of the issue
        notifyPropertyChanged(7);
        // Schedules the pass. Repeated calls before it runs are merged into one pass through the
        // dirty flags.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared together under the lock. A setIssue that arrives
            // during the pass sets its bit again, so it gets its own pass.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Read once so all three views use the same item. It is null if setIssue was never called,
        // and is passed on as is.
        ScanType2 currentIssue = this.issue;

        // 3 is 0x1 | 0x2. The views are rebound after either setIssue or invalidateAll.
        if ((localDirtyFlags & 3L) != 0) {
            // Bind the issue to the title, icon and description views
            SectionUtils.setSectionIssueDescription(titleView, currentIssue);
            SectionUtils.setSectionIcon(iconView, currentIssue);
            SectionUtils.setSectionTitle(descView, currentIssue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 bit. That is harmless because bit 0x2 alone still passes
            // the mask in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the issue variable id, the same value used with notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (7 == variableId) {
            setIssue((ScanType2) variable);
            return true;
        }
        return false;
    }
}
