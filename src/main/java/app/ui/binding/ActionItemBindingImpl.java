/*
 * Concrete binding for the action row that pushes a ScanType2 state into its subtitle, icon and
 * title through SectionUtils. Setting the state marks a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the object lock, and applies the state
 * only when a relevant bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ActionItemBindingImpl extends ActionItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.actionButton, 4);
    }

    public ActionItemBindingImpl(@NonNull View root, ImageView iconImage, TextView subtitleText, TextView titleText,
            ConstraintLayout itemContainer, @NonNull DataBindingComponent bindingComponent) {
        super(root, iconImage, subtitleText, titleText, itemContainer, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. It falls inside the 0x3 mask checked in
                // executeBindings, so invalidating reapplies all three views even if no state was
                // ever set.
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
        // Only variable id 7 is accepted, the same id setUiState reports through
        // notifyPropertyChanged. Any other id returns false. A value of the wrong type throws
        // ClassCastException, while null passes the cast and clears the state.
        boolean variableSet = true;
        if (7 == variableId) {
            setUiState((app.scan.ScanType2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@Nullable app.scan.ScanType2 UiState) {
        this.mUiState = UiState;
        synchronized(this) {
            // Bit 0x1 records a state change; it is ORed in so a pending invalidation bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during the
            // bind sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.scan.ScanType2 uiState = mUiState;

        // Example: after invalidateAll the flags are 0x2, and after setUiState they are 0x1. Both
        // hit the 0x3 mask, while flags of 0 skip all three setters. A null state is passed to
        // SectionUtils as is.
        if ((dirtyFlags & 0x3L) != 0) {
            app.cloud.SectionUtils.setSectionDescription(this.subtitleText, uiState);
            app.cloud.SectionUtils.setSectionIcon(this.iconImage, uiState);
            app.cloud.SectionUtils.setSectionTitle(this.titleText, uiState);
        }
    }
    public long mDirtyFlags;
}
