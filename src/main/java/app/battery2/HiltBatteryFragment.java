/*
 * Base Android fragment that joins a Hilt component: it lazily builds one
 * FragmentComponentManager, wraps the host context in a FragmentContextWrapper on first need, and
 * runs an injection step once on attach, while the inflater and default view-model factory are
 * routed through wrappers.
 */
package app.battery2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.info_battery.InfoBatteryFragment;

import app.di.viewmodel.ViewModelFactories;
import prefs.AppUtils;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBatteryFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    /**
     * Set once from AppUtils.isFragmentGetContextFixDisabled; when true, getContext keeps
     * returning the old wrapper after the base context is gone.
     */
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock;
    /**
     * Shared by both onAttach overloads so the injection step runs once per instance.
     */
    public boolean injected;

    public HiltBatteryFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile holder: the locked recheck stops two racing
        // threads from each creating a manager.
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
            this.contextAvailable = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach with the flag false this returns null; with it true, the earlier
        // wrapper.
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

        // A repeat attach must come from the activity the existing wrapper unwraps to, or
        // checkState throws.
        Preconditions.checkState(firstTime || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initComponentManager();
        // The casts require the component to be a BatteryContract and this object an
        // InfoBatteryFragment, else ClassCastException.
        if (!this.injected) {
            this.injected = true;
            BatteryContract injector = (BatteryContract) this.generatedComponent();
            InfoBatteryFragment hiltFragment = (InfoBatteryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            BatteryContract injector = (BatteryContract) this.generatedComponent();
            InfoBatteryFragment hiltFragment = (InfoBatteryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a fresh wrapper, so inflated views get a context tied to this fragment.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }
}
