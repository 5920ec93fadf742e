/*
 * Base fragment that creates a dependency component on demand and routes context and layout
 * inflation through a FragmentContextWrapper. Both onAttach overloads build the wrapper and run
 * the injection block once, guarded by the injected flag. getContext hands out the wrapper rather
 * than the raw context, so callers see the same object the inflater uses. ViewModel creation goes
 * through ViewModelFactories layered over the platform default factory.
 */
package ui.calibration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.cloud.Preconditions2;
import app.di.viewmodel.ViewModelFactories;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import prefs.AppUtils;
import dagger.hilt.internal.GeneratedComponentManager;

import com.utils.antivirustoolkit.ui.sensor_calibration.success.CalibrationSuccessFragment;

public abstract class HiltCalibrationFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so a thread that reads a non-null value in generatedComponent also sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock that serialises the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    public FragmentContextWrapper hiltContext;
    /**
     * Taken from AppUtils.isFragmentGetContextFixDisabled when the wrapper is built; if true,
     * getContext keeps returning the wrapper after the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Ensures the injection block runs once per instance, even when both onAttach overloads fire.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once set, and the inner test stops
        // two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        // Built only on the first call; later attaches reuse the wrapper around the first base
        // context.
        if (hiltContext == null) {
            hiltContext = new FragmentContextWrapper(super.getContext(), this);
            contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached and flag false: returns null, as a plain Fragment would.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper that already exists must unwrap to this same activity; reattaching to a
        // different one fails checkState with this message.
        Preconditions2.checkState(hiltContext == null || FragmentComponentManager.unwrapContext(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CalibrationComponent) generatedComponent()).getClass();
            CalibrationSuccessFragment fragment = (CalibrationSuccessFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CalibrationComponent) generatedComponent()).getClass();
            CalibrationSuccessFragment fragment = (CalibrationSuccessFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped around this fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
