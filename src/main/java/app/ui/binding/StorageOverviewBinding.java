/*
 * Binding for the storage overview layout, which has no variables or observed fields.
 * invalidateAll sets dirtyFlags to 1 and requests a rebind. executeBindings only clears the flag
 * back to 0, and hasPendingBindings reports whether it is non-zero. The twelve views are passed
 * straight to the base class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

/**
 * DataBinding implementation for the storage overview layout.
 * <p>
 * Holds the map of view IDs to their binding indices and tracks the dirty state of the binding.
 * </p>
 *
 * @see BaseStorageOverviewBinding
 */
public final class StorageOverviewBinding extends BaseStorageOverviewBinding {

    /**
     * View ids map to slots 1 to 15, with slot 0 left for the root, so an array filled from this
     * map needs 16 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Initialize map of view IDs to their index positions
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.skipButton, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.statisticsBlock, 4);
        sViewsWithIds.put(R.id.freeStorage, 5);
        sViewsWithIds.put(R.id.usedStorage, 6);
        sViewsWithIds.put(R.id.permissionBlockIndicator, 7);
        sViewsWithIds.put(R.id.permissionBlock, 8);
        sViewsWithIds.put(R.id.permissionBlockTitle, 9);
        sViewsWithIds.put(R.id.permissionBlockArrow, 10);
        sViewsWithIds.put(R.id.actionBlockIndicator, 11);
        sViewsWithIds.put(R.id.actionBlock, 12);
        sViewsWithIds.put(R.id.actionBlockTitle, 13);
        sViewsWithIds.put(R.id.actionBlockArrow, 14);
        sViewsWithIds.put(R.id.lineView, 15);
    }

    /**
     * Only 0 or 1 ever appears here: invalidateAll writes 1 and executeBindings writes 0.
     */
    public long dirtyFlags;

    /**
     * Binds to the specified layout views.
     *
     * @param bindingComponent Binding component
     * @param root             The root view of the layout
     */
    public StorageOverviewBinding(DataBindingComponent bindingComponent, View root,
                                  ConstraintLayout actionBlock,
                                  ImageView actionBlockArrow,
                                  ImageView actionBlockIndicator,
                                  TextView actionBlockTitle,
                                  TextView freeStorage,
                                  View lineView,
                                  ConstraintLayout permissionBlock,
                                  ImageView permissionBlockArrow,
                                  ImageView permissionBlockIndicator,
                                  AppCompatButton skipButton,
                                  TextView titleText,
                                  TextView usedStorage) {
        // Arguments are passed by position. Several share a type, such as the ImageView pairs
        // actionBlockArrow and actionBlockIndicator, so swapping two of them would still compile
        // but attach the wrong views.
        super(bindingComponent, root, actionBlock,
                actionBlockArrow, actionBlockIndicator, actionBlockTitle, freeStorage,
                lineView, permissionBlock, permissionBlockArrow, permissionBlockIndicator,
                skipButton, titleText, usedStorage);
    }

    /**
     * No variable drives any view, so the work done here is only resetting the flag so
     * hasPendingBindings turns false.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Setting the flag before requestRebind means the scheduled pass sees a pending change.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With no observed fields, every index returns false and nothing is marked dirty.
     */
    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        switch (index) {
            default:
                return false;
        }
    }

    /**
     * Every id is reported as handled, but nothing is stored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables to bind in this layout
        return true;
    }
}
