/*
 * Base Android fragment for touch-screen calibration that hooks into Hilt: a
 * FragmentComponentManager is created lazily and only once, the host context is wrapped in a
 * FragmentContextWrapper when first needed, and injection runs on the first attach only.
 * getContext and inflation hand out wrapped contexts, and the default view-model factory is passed
 * through ViewModelFactories.
 */
package calibration2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment;

import app.di.viewmodel.ViewModelFactories;
import prefs.AppUtils;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCalibrationFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Made by initComponentManager on first call and reused; getContext returns it.
     */
    public FragmentContextWrapper componentManager;
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock;
    public boolean injected;

    public HiltCalibrationFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids locking once built; the locked one keeps racing threads from
        // making two managers.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            // Read once, when the wrapper is made; it decides whether getContext still answers
            // after detach.
            this.contextAvailable = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // If no wrapper was made yet the flag is still false, so a never-attached fragment returns
        // null here.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;

        boolean firstTime = contextWrapper == null;

        // Reattaching to another activity fails this check; the first attach passes because no
        // wrapper exists yet.
        Preconditions.checkState(firstTime || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initComponentManager();
        // The casts need the component to implement Calibration2Contract and this object to be a
        // CalibrationTouchScreenFragment.
        if (!this.injected) {
            this.injected = true;
            Calibration2Contract injector = (Calibration2Contract) this.generatedComponent();
            CalibrationTouchScreenFragment hiltFragment = (CalibrationTouchScreenFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        // No same-activity check on this path; the shared flag alone stops a second injection.
        if (!this.injected) {
            this.injected = true;
            Calibration2Contract injector = (Calibration2Contract) this.generatedComponent();
            CalibrationTouchScreenFragment hiltFragment = (CalibrationTouchScreenFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }
}
