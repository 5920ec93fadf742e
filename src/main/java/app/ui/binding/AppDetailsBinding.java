/*
 * Tracks the dirty state of the app details screen and passes binding work on to three included
 * view_app_details bindings: timeUsageCard, networkUsageCard and storageUsageCard. Each lifecycle
 * call fans out in a fixed pattern: update this object's dirtyFlags under its own lock, then call
 * the same method on the three cards. Field-change callbacks set one bit per local field id.
 * invalidateAll sets its own bit, and executeBindings clears them all.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.chip.ChipGroup;
import com.utils.antivirustoolkit.R;

/**
 * Implementation class for the {@link BaseAppDetailsBinding} binding.
 * <p>
 * Manages the dirty state of the layout and forwards binding work to the three
 * included {@code view_app_details} layouts.
 */
public final class AppDetailsBinding extends BaseAppDetailsBinding {

    /**
     * Describes 18 binding slots. Slot 0 is the root, slot 1 is the view that holds the includes,
     * slots 2 to 4 are the three included bindings given by the int array below, and slots 5 to 17
     * are the id-mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);

    static {
        String[] includeMap = new String[3];
        includeMap[0] = "view_app_details";
        includeMap[1] = "view_app_details";
        includeMap[2] = "view_app_details";

        int[] layoutMap = new int[3];
        layoutMap[0] = R.layout.view_app_details;
        layoutMap[1] = R.layout.view_app_details;
        layoutMap[2] = R.layout.view_app_details;

        sIncludes.setIncludes(
                1,
                includeMap,
                new int[]{2, 3, 4},
                layoutMap
        );
    }

    /**
     * The ids start at 5 so they do not overlap slots 0 to 4, which the root, the include holder
     * and the three includes already use.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 5);
        sViewsWithIds.put(R.id.appIconContainer, 6);
        sViewsWithIds.put(R.id.appIconBackground, 7);
        sViewsWithIds.put(R.id.blurView, 8);
        sViewsWithIds.put(R.id.appIcon, 9);
        sViewsWithIds.put(R.id.headerView, 10);
        sViewsWithIds.put(R.id.appName, 11);
        sViewsWithIds.put(R.id.appSettingsBtn, 12);
        sViewsWithIds.put(R.id.clearCacheBtn, 13);
        sViewsWithIds.put(R.id.deleteAppBtn, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.permissionsTitle, 16);
        sViewsWithIds.put(R.id.permissionsChips, 17);
    }

    // dirty flag
    public long dirtyFlags;

    /**
     * Binds to the specified layout views.
     *
     * @param bindingComponent Binding component that provides binding adapters.
     * @param root             Root view to bind.
     */
    public AppDetailsBinding(DataBindingComponent bindingComponent,
                             View root,
                             ImageView appIcon,
                             ImageView appIconSecondary,
                             FrameLayout appIconContainer,
                             TextView appName,
                             FrameLayout firstActionButton,
                             ImageButton fourthActionButton,
                             FrameLayout secondActionButton,
                             FrameLayout thirdActionButton,
                             IncludedChipGroupBinding networkUsageCard,
                             ChipGroup permissionsContainer,
                             TextView permissionsCount,
                             IncludedChipGroupBinding storageUsageCard,
                             IncludedChipGroupBinding timeUsageCard) {

        // Every view and included binding goes to the base class unchanged. The constructor does
        // not call invalidateAll, so dirtyFlags starts at 0.
        super(
                bindingComponent,
                root,
                appIcon,
                appIconSecondary,
                appIconContainer,
                appName,
                firstActionButton,
                fourthActionButton,
                secondActionButton,
                thirdActionButton,
                networkUsageCard,
                permissionsContainer,
                permissionsCount,
                storageUsageCard,
                timeUsageCard
        );
    }

    /**
     * Takes the lock only to clear the flags, then runs each included binding's pending work
     * outside the lock.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // Execute bindings on included layouts
        ViewDataBinding.executeBindingsOn(timeUsageCard);
        ViewDataBinding.executeBindingsOn(networkUsageCard);
        ViewDataBinding.executeBindingsOn(storageUsageCard);
    }

    /**
     * Checks its own flags first and returns as soon as any source is dirty. Only if this object
     * is clean does it ask the three cards, in the same order used elsewhere.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Check for pending bindings in included layouts
        if (timeUsageCard.hasPendingBindings()) return true;
        if (networkUsageCard.hasPendingBindings()) return true;
        if (storageUsageCard.hasPendingBindings()) return true;

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any bits set by onFieldChange. The result, 8, is still
            // non-zero, so the binding stays pending.
            dirtyFlags = 0x8L; // Invalidate-all flag
        }

        // The included cards are invalidated too, so the next executeBindings refreshes them as
        // well as this layout.
        timeUsageCard.invalidateAll();
        networkUsageCard.invalidateAll();
        storageUsageCard.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id owns one bit: 0 sets 1, 1 sets 2 and 2 sets 4. A change is counted
        // only when fieldId is 0. For example, localFieldId 1 with fieldId 0 turns flags 0 into 2
        // and returns true. Any other fieldId, or a local id above 2, returns false and leaves the
        // flags unchanged.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the same owner to the cards lets their observers follow the same lifecycle as
        // this layout.
        super.setLifecycleOwner(lifecycleOwner);

        // Propagate lifecycle owner to included bindings
        timeUsageCard.setLifecycleOwner(lifecycleOwner);
        networkUsageCard.setLifecycleOwner(lifecycleOwner);
        storageUsageCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No value is stored; every id is reported as handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        // No custom variables in this layout
        return true;
    }
}
