/*
 * Hilt-style base fragment: it wraps the host context in a FragmentContextWrapper, builds the
 * generated component lazily, and runs injection once on the first attach. getContext, both
 * onAttach overloads and onGetLayoutInflater all hand out the wrapped context, so views and
 * lookups see this fragment's component.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.junk.success.JunkSuccessFragment;

import prefs.AppUtils;

import app.di.viewmodel.ViewModelFactories;

import app.hilt.component.FragmentComponentManager;

import app.hilt.component.FragmentContextWrapper;

import app.cloud.Preconditions2;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;
    /**
     * Set from AppUtils.isFragmentGetContextFixDisabled; when true, getContext keeps returning the
     * wrapper even after the fragment has detached.
     */
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            // super.getContext() is read here, so the wrapper is only built once the fragment has
            // a host context.
            this.injected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, and after detach unless injected is true, this returns null as
        // a plain Fragment would.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // A second attach must use the same activity the wrapper already holds; a different one
        // fails the check.
        Preconditions2.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The framework can call both onAttach overloads for one attach, and this flag makes
        // injection run only once.
        if (!this.injectionDone) {
            this.injectionDone = true;
            HiltContract injector = (HiltContract) generatedComponent();
            // The cast requires the concrete fragment to be JunkSuccessFragment; any other
            // subclass throws ClassCastException here.
            JunkSuccessFragment fragment = (JunkSuccessFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            HiltContract injector = (HiltContract) generatedComponent();
            JunkSuccessFragment fragment = (JunkSuccessFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper context so inflated views see this fragment's
        // component rather than the activity's.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
