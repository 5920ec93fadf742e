/*
 * Base class for CalibrationLightFragment that links the fragment to a Hilt component through a
 * lazily built FragmentComponentManager and a FragmentContextWrapper around its host context. The
 * onAttach overloads create the wrapper and, once per instance, fetch the component as
 * AppCalibrationContract. The Activity overload first rejects a repeat attach to a different
 * Activity. getContext, the default view-model factory and onGetLayoutInflater all hand out the
 * wrapper or a factory built over the framework default.
 */
package app.calibration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment;

import app.cloud.Preconditions2;
import app.di.viewmodel.ViewModelFactories;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import prefs.AppUtils;

public abstract class CalibrationLightFragmentBase extends Fragment implements GeneratedComponentManager {

    /**
     * Built on first need by initComponentContext and never replaced; onAttach(Activity) compares
     * each new host with the context it wraps.
     */
    public FragmentContextWrapper componentContext;

    /**
     * Copied from AppUtils.isFragmentGetContextFixDisabled at wrapper creation; when true,
     * getContext keeps returning the wrapper after the base context is null.
     */
    public boolean injectedContext;

    /**
     * Read outside the lock in generatedComponent, which is why it is volatile.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set to true on the first attach, so the component cast runs only once per fragment instance.
     */
    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new FragmentContextWrapper(baseContext, this);
            injectedContext = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and the flag is still false, so this
        // returns null.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContext = this.componentContext;
        // A null wrapper means no earlier attach; otherwise the context it wraps must be this
        // activity.
        boolean match = componentContext == null || FragmentComponentManager.unwrapContext(componentContext) == activity;
        Preconditions2.checkState(match, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            AppCalibrationContract calibrationLightComponent = (AppCalibrationContract) generatedComponent();
            CalibrationLightFragment calibrationLightFragment = (CalibrationLightFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            AppCalibrationContract calibrationLightComponent = (AppCalibrationContract) generatedComponent();
            CalibrationLightFragment calibrationLightFragment = (CalibrationLightFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a new FragmentContextWrapper around the inflater, so inflated views
        // get a wrapped context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
