/*
 * Concrete speed test binding that collects 22 views from the inflated root, including the
 * view_toolbar include, and binds two inputs. The ScanType2 state becomes the toolbar's model, and
 * the view model's scanningLiveData sets the start button text and the container visibility.
 * Setters and observers set bits in mDirtyFlags and request a rebind; executeBindings snapshots
 * and clears the bits, then uses two masks to choose which views to refresh. The toolbar is
 * observed as local field 0 and the LiveData as local field 1, and the toolbar's own bindings run
 * at the end of every pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class SpeedTestBindingImpl extends SpeedTestBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 22 slots; slot 0, the root, includes view_toolbar, whose binding fills
        // slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {7},
            new int[] {com.utils.antivirustoolkit.R.layout.view_toolbar});
        // Slots 5, 6 and 8 to 21 come from view ids. Slots 1 to 4 and 7 are absent from this map,
        // yet the constructor still reads slots 1 to 4 as the container, the start button and two
        // frame layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.wifiBg, 5);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.mobileBg, 6);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.shareBtn, 8);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.speedometer, 9);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.pingValue, 10);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.speedContainer, 11);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.downloadSpeed, 12);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.uploadSpeed, 13);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.barContainer, 14);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.barList, 15);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.chartContainer, 16);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.barChartWifi, 17);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.barChartMobile, 18);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.recommendationView, 19);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.dataContainer, 20);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.infoRecycler, 21);
    }
    /**
     * Frame layouts from slots 3 and 4 are held so their tags can be cleared; no binding step
     * writes to them.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView3;
    @NonNull
    public final android.widget.FrameLayout mboundView4;

    public SpeedTestBindingImpl(@NonNull View root, @NonNull androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the root once, using sIncludes and sViewsWithIds, to fill the 22-slot
        // array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SpeedTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order follows SpeedTestBinding's constructor, not slot order; for example, the
        // mobile chart is slot 18 and the wifi chart slot 17.
        super(bindingComponent, root
            , (com.db.williamchart.view.LineChartView) bindings[18]
            , (com.db.williamchart.view.LineChartView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.utils.antivirustoolkit.ui.recommendation.RecommendationView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.utils.antivirustoolkit.ui.info_wifi.Speedometer) bindings[9]
            , (app.ui.binding.ToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // The container and the start button are the two views executeBindings writes to, so their
        // tags are cleared along with the frames.
        this.speedTestContainer.setTag(null);
        this.startButton.setTag(null);
        // Registers the toolbar binding as contained in this one before the first bind.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Schedules the first bind with flag 0x20, which satisfies every mask checked in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls in both the 0x32 and 0x24 masks, so a full invalidation refreshes the
                // container, the start button and the toolbar model; the toolbar binding is
                // invalidated as well.
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar bindings count as pending for this screen.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 sets the state and id 11 the view model, the same ids the setters report through
        // notifyPropertyChanged. Id 6 is only type-checked, and any other id returns false.
        if (7 == variableId) {
            setUiState((app.scan.ScanType2) variable);
        }
        else if (6 == variableId) {
            // not used by this layout; the cast only checks its type
            app.background.MainViewModel mainViewModel = (app.background.MainViewModel) variable;
        }
        else if (11 == variableId) {
            setViewModel((app.wifi.WifiInfoViewModel) variable);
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
            // Bit 0x4 matches only the 0x24 mask, so a new state updates the toolbar model without
            // re-reading the scanning LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.wifi.WifiInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 matches only the 0x32 mask. A new view model re-registers its scanning
            // LiveData and refreshes the container and start button, but not the toolbar model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registered through updateLiveDataRegistration is only observed with a lifecycle
        // owner set, and the toolbar gets the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 is the toolbar binding, and 1 is the scanning
        // LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.ui.binding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelScanningLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.ui.binding.ToolbarBinding Toolbar, int fieldId) {
        // Bit 0x1 hits neither mask, so a toolbar change leads only to executeBindingsOn(toolbar)
        // in the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScanningLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanningLiveData, int fieldId) {
        // Bit 0x2 is inside the 0x32 mask, so a new scanning value refreshes the container
        // visibility and the start button text.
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
            // The flags are snapshotted and cleared under the lock; bits set by another thread
            // after this point trigger a later pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScanningLiveDataStartButtonAndroidStringStartSpeedTestViewModelScanningLiveDataStartButtonAndroidStringStopSpeedTest = null;
        boolean viewModelScanningLiveDataValue = false;
        app.scan.ScanType2 uiState = mUiState;
        app.wifi.WifiInfoViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelScanningLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelScanningLiveData = null;

        // Example: with flags 0x2 (LiveData changed) this block runs. With flags 0x4 (state only)
        // it is skipped, and only the toolbar block runs.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.scanningLiveData
                    viewModelScanningLiveData = viewModel.scanningLiveData;
                }
                // This runs even when the view model is null, keeping local field 1 on the current
                // LiveData, or on none when there is no view model.
                updateLiveDataRegistration(1, viewModelScanningLiveData);


                if (viewModelScanningLiveData != null) {
                    // read viewModel.scanningLiveData.getValue()
                    viewModelScanningLiveDataGetValue = viewModelScanningLiveData.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData counts as not scanning.
                viewModelScanningLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanningLiveDataGetValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelScanningLiveDataValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // true selects the stop_speed_test string and false selects start_speed_test, both
            // read from the button's resources.
            viewModelScanningLiveDataStartButtonAndroidStringStartSpeedTestViewModelScanningLiveDataStartButtonAndroidStringStopSpeedTest = startButton.getResources().getString(viewModelScanningLiveDataValue ? com.utils.antivirustoolkit.R.string.stop_speed_test : com.utils.antivirustoolkit.R.string.start_speed_test);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both views are written from the same computed value, so the visibility and the
            // button text always agree after a pass.
            app.cloud.SectionUtils.setViewVisible(this.speedTestContainer, viewModelScanningLiveDataValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startButton, viewModelScanningLiveDataStartButtonAndroidStringStartSpeedTestViewModelScanningLiveDataStartButtonAndroidStringStopSpeedTest);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null state is passed to the toolbar as is.
            this.toolbar.setModel(uiState);
        }
        // Runs the toolbar's pending bindings in every pass, including passes where only bit 0x1
        // was set.
        executeBindingsOn(toolbar);
    }
    /**
     * This all-ones starting value is replaced with 0x20 by the constructor's call to
     * invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
