/*
 * Adds Hilt injection to the accelerometer calibration fragment. It builds a component manager on
 * first use under a lock, wraps the fragment's context and layout inflater so lookups reach that
 * component, and routes default ViewModel creation through ViewModelFactories. Injection runs
 * once, on whichever onAttach comes first. Because of the cast to
 * CalibrationAccelerometerFragment, attaching any other subclass fails with ClassCastException.
 */
package app.sensor.monitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment;

import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.viewmodel.ViewModelFactories;
import app.cloud.Preconditions2;
import prefs.AppUtils;

public abstract class BaseCalibrationFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    public boolean injected;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injectedOnAttach = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it stops two threads from each creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        // Built once per fragment instance, so later calls keep the first wrapper even if the base
        // context changes.
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            // When this flag is true, getContext keeps returning the wrapper even after the base
            // context is gone.
            this.injected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless the flag set in ensureComponentManager is true; in
        // that case a wrapper is returned even with no host context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // Throws if the fragment is attached again to a different activity, since the stored
        // wrapper would still point at the old one.
        Preconditions2.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both onAttach overloads share this flag, so whichever runs first injects and the other
        // skips.
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            SensorMonitorContract injector = (SensorMonitorContract) generatedComponent();
            CalibrationAccelerometerFragment calibrationAccelerometerFragment = (CalibrationAccelerometerFragment) this;
            // getClass serves only as a null check on the injector.
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            SensorMonitorContract injector = (SensorMonitorContract) generatedComponent();
            CalibrationAccelerometerFragment calibrationAccelerometerFragment = (CalibrationAccelerometerFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned inflaters carry the wrapper, so views inflated for this fragment get the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
