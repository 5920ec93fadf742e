package app.wifi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.cloud.Preconditions2;
import app.di.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import prefs.AppUtils;
import com.utils.antivirustoolkit.ui.info_wifi.InfoWifiFragment;

/**
 * Base class of {@link InfoWifiFragment} that supplies its generated component through a
 * {@link FragmentComponentManager} and wraps its context in a {@link FragmentContextWrapper}.
 */
public abstract class BaseWifiFragment extends Fragment implements GeneratedComponentManager {
    /** The FragmentComponentManager instance for this fragment instance. */
    public volatile FragmentComponentManager componentManager;

    // Lock used in double-check locking for the componentManager above.
    public final Object componentLock = new Object();

    /**
     * Set on the first onAttach so the component is fetched only once per instance, however often
     * the fragment attaches.
     */
    public boolean injected = false;

    /** Returns the generated component, creating the componentManager on first use. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // stops two threads each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Initializes componentContext if it wasn't initialized yet.
    public final void initComponentContext() {
        // The wrapper is created once and reused, so later attaches and getContext calls share it.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(
                    super.getContext(), this);
            contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentContextWrapper componentContext;
    public boolean contextInjected;

    /** Returns the context. */
    @Override
    public final Context getContext() {
        // Null only while detached and the context flag is unset; once contextInjected is true,
        // the stored wrapper is returned even after detach.
        boolean nullContext = super.getContext() == null && !contextInjected;

        if (nullContext) {
            return null;
        } else {
            initComponentContext();
            // Returns the stored instance of componentContext rather than a new wrapper.
            return componentContext;
        }
    }

    /** Returns the default view model provider factory. */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to ViewModelFactories to build the factory
        // actually used.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Called when a fragment is first attached to its context. */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The stored wrapper is bound to the first activity, so attaching to a different one fails
        // fast here.
        Preconditions2.checkArgument(
                componentContext == null
                        || FragmentComponentManager.unwrapContext(componentContext)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            var component = (WifiContract) generatedComponent();
            InfoWifiFragment fragment = (InfoWifiFragment) this;
        }
    }

    /** Called when a fragment is first attached to its context. */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            var component = (WifiContract) generatedComponent();
            InfoWifiFragment fragment = (InfoWifiFragment) this;
        }
    }

    /** Returns the layout inflater. */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment; a new wrapper is made on
        // every call, unlike getContext.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }

}
