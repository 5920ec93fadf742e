/*
 * Gives each fragment a context wrapper and a lazily built component, then injects it on the first
 * attach. The order is: attach, create the wrapper, build the component, inject. Both getContext
 * and layout inflation hand out FragmentContextWrapper instances, and default view models come
 * from ViewModelFactories.
 */
package app.ui.hilt;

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
import dagger.hilt.internal.GeneratedComponentManager;
import prefs.AppUtils;

/**
 * The Hilt-style fragment base that the screens' own bases extend: wraps the context, builds the
 * component lazily and injects once, through the subclass's inject(), which checks that the
 * component and the fragment have the types it serves.
 */
public abstract class InjectingFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentManager;
    /**
     * Volatile so that the double-checked creation in generatedComponent sees a fully built
     * manager without taking the lock on every call.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;
    /**
     * Holds the AppUtils flag read when the wrapper is made. When it is true, getContext returns
     * the wrapper even without a base context.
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
            this.injected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment is unattached and the flag is false, this returns null, as a plain
        // Fragment would. Otherwise the wrapper is created if needed and returned.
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
        // A first attach has no wrapper and passes. A later attach passes only if the existing
        // wrapper wraps this same activity.
        Preconditions2.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            inject(generatedComponent());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // In AndroidX, super.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so both overloads can run in one attach. The injectionDone check keeps inject
        // to a single call.
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            inject(generatedComponent());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a new wrapper around the inflater's context, so they reach this
        // fragment through FragmentContextWrapper.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    /** Casts the component and this fragment to the types that the subclass serves. */
    protected abstract void inject(Object component);
}
