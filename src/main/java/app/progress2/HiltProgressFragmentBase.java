/*
 * Abstract fragment base that supplies its ProgressFragment subclass with a dependency component,
 * a fragment-bound context and a wrapped inflater. The component manager is created on first
 * demand and builds the component from the host activity. The context wrapper is created on the
 * first attach or getContext call. Attach verifies that the host activity has not changed and
 * fetches the component once, and view models are created through a factory wrapping the default
 * one.
 */
package app.progress2;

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

import com.utils.antivirustoolkit.ui.progress.ProgressFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltProgressFragmentBase extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile plus componentLock gives one manager per fragment even when it is first requested
     * from two threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void injectComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            // This flag lets getContext keep returning the wrapper once the host context becomes
            // null.
            this.contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, and after detach unless contextInjected is set, this returns null instead
        // of building a wrapper around a null context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // A retained fragment re-attached to a new activity would unwrap to the old one and fail
        // this check.
        Preconditions2.checkArgument(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        Progress2Contract injector = (Progress2Contract) generatedComponent();
        // This cast throws ClassCastException unless the subclass is a ProgressFragment.
        ProgressFragment progressFragment = (ProgressFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectComponentContext();
        // androidx routes onAttach(Context) through onAttach(Activity) when an activity hosts the
        // fragment, so this flag stops the second pass from repeating injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        Progress2Contract injector = (Progress2Contract) generatedComponent();
        ProgressFragment progressFragment = (ProgressFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get a FragmentContextWrapper as their context, which
        // hands out an inflater bound to itself.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
