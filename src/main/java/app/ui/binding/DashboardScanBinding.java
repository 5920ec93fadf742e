/*
 * Binds the dashboard scan screen. The scan state decides whether rootLayout is visible, and the
 * dashboard view model is handed to both included bindings: to the header as its view model and to
 * the footer as its item. Setters and include change callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings reads and clears the bits, refreshes what they cover, then flushes
 * both includes. Bits: 0x1 header changed, 0x2 footer changed, 0x4 scan state, 0x8 scan result,
 * 0x10 full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.background.MainViewModel;
import app.cloud.SectionUtils;
import ui.dashboard.DashboardViewModel;

import com.utils.antivirustoolkit.R;

public final class DashboardScanBinding extends ContentBinding {

    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots. Slot 0 holds the view_dashboard_bottomsheet include at slot 4,
        // and slot 1 holds the view_dashboard_extra_action include at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"view_dashboard_bottomsheet"}, new int[] {4}, new int[] {R.layout.view_dashboard_bottomsheet});
        sIncludes.setIncludes(1, new String[] {"view_dashboard_extra_action"}, new int[] {3}, new int[] {R.layout.view_dashboard_extra_action});
        // The other named views take slots 5 through 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.lottieAnimationView, 6);
        sViewsWithIds.put(R.id.mainScanBtn, 7);
        sViewsWithIds.put(R.id.mainScanBtnContainer, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.scanText, 10);
        sViewsWithIds.put(R.id.textView1, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.arrow, 13);
    }

    public DashboardScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ActionDialogBaseBinding headerLayout, PanelBaseBinding footerLayout,
              ConstraintLayout rootLayout, FrameLayout leftPanel, FrameLayout rightPanel, ConstraintLayout bottomPanel
    ) {
        super(bindingComponent, root, headerLayout, footerLayout, rootLayout, leftPanel, rightPanel, bottomPanel);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in both masks used in executeBindings, 0x14 and 0x18, so a full
                // invalidation refreshes visibility and both includes' variables.
                mDirtyFlags = 0x10L;
        }
        // Each include keeps its own dirty flags, so both are invalidated directly.
        headerLayout.invalidateAll();
        footerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts here because executeBindings flushes both.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the scan state and 11 the scan result; other ids are rejected with
        // false.
        if (6 == variableId) {
            setScanState((MainViewModel) variable);
        }
        else if (11 == variableId) {
            setScanResult((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanState(@Nullable MainViewModel ScanState) {
        this.mScanState = ScanState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setScanResult(@Nullable DashboardViewModel viewModel) {
        // Stored in mViewModel, which executeBindings reads as the scan result.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the owner, so any LiveData they bind observes with the same
        // lifecycle.
        headerLayout.setLifecycleOwner(lifecycleOwner);
        footerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header include and 1 the footer include. They set bits 0x1 and 0x2,
        // which neither mask in executeBindings tests, so such a change only leads to the include
        // flushes at the end.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((ActionDialogBaseBinding) object, fieldId);
            case 1 :
                return onChangeFooterLayout((PanelBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(ActionDialogBaseBinding HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterLayout(PanelBaseBinding FooterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean scanStateVisible = false;
        MainViewModel scanState = mScanState;
        DashboardViewModel scanResult = mViewModel;

        // A null scan state leaves scanStateVisible false, so rootLayout is hidden; otherwise
        // isActive() decides.
        if ((dirtyFlags & 0x14L) != 0) {

                if (scanState != null) {
                    scanStateVisible = scanState.isActive();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The same view model object goes to both includes; null is passed on unchanged.
                headerLayout.setViewModel(scanResult);
                footerLayout.setItem(scanResult);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                    SectionUtils.setViewVisible(rootLayout, scanStateVisible);
        }
        // Flushes the header, then the footer, in this pass so they reflect the variables just
        // set.
        executeBindingsOn(headerLayout);
        executeBindingsOn(footerLayout);
    }
}
