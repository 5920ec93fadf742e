package calibration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import prefs.AppUtils;

import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment;

import java.util.Objects;

import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.viewmodel.ViewModelFactories;
import app.cloud.Preconditions2;

public abstract class InjectableCompassFragment extends Fragment implements
        GeneratedComponentManager {
    /**
     * The component manager instance. This is created in a thread safe way to ensure that there
     * is only one instance.
     */
    @Nullable
    public volatile FragmentComponentManager componentManager;

    /**
     * The lock for singleton creation of the componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * When set, {@link #getContext()} returns the wrapped context even without a base context.
     */
    public boolean injected = false;

    /**
     * Gets the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside the lock keeps two racing threads from each creating a FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public FragmentContextWrapper componentContext;

    public final void initComponentContext() {
        if (componentContext == null) {
            // The wrapper is made once and captures the base context present at that moment. Later
            // attaches keep it.
            componentContext =
                    new FragmentContextWrapper(
                            super.getContext(), /* fragment= */ this);
            // Read only when the wrapper is first built, so later changes to the setting have no
            // effect on this instance.
            injected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null like a detached fragment unless the flag was set, in which case the wrapper
        // is returned even without a host.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /**
     * Flag that indicates if the Fragment has already been injected in {@code onAttach}.
     */
    public boolean attachedOnce = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a second attach to a different activity, because the wrapper from the first
        // attach is kept.
        Preconditions2.checkState(
                componentContext == null
                        || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        // Runs after the check, since the check must see the wrapper from any previous attach.
        initComponentContext();
        // Lookup happens on the first attach only; the flag is never reset.
        if (!attachedOnce) {
            attachedOnce = true;
            // Fails with ClassCastException unless generatedComponent() yields a CalibrationContract
            // and this instance is a CalibrationCompassFragment.
            CalibrationContract component = (CalibrationContract) this.generatedComponent();
            CalibrationCompassFragment fragment = (CalibrationCompassFragment) this;
            Objects.requireNonNull(component);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!attachedOnce) {
            attachedOnce = true;
            CalibrationContract component = (CalibrationContract) this.generatedComponent();
            CalibrationCompassFragment fragment = (CalibrationCompassFragment) this;
            Objects.requireNonNull(component);
        }
    }

    /**
     * Wraps the inflater's context so that it refers to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets its own new wrapper, separate from the cached componentContext.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater,
                        /* fragment= */ this));
    }

    /**
     * Override {@link Fragment#getDefaultViewModelProviderFactory()} to support Hilt-injected
     * {@link androidx.lifecycle.ViewModel} objects.
     */
    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
