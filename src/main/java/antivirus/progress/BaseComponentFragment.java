/*
 * Fragment base whose getContext and layout inflater hand out FragmentContextWrapper instances
 * instead of the raw host context. Both onAttach overloads call ensureContextWrapper before the
 * one-time component lookup, so the wrapper exists by the time anything is injected. View model
 * factories are routed through ViewModelFactories.createFactory, which is given the framework
 * default factory.
 */
package antivirus.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.viewmodel.ViewModelFactories;
import prefs.AppUtils;
import app.cloud.Preconditions2;

import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base fragment that creates its component manager on first use, wraps its context in
 * FragmentContextWrapper and injects once.
 */
public abstract class BaseComponentFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built once by ensureContextWrapper and then reused. The onAttach(Activity) check compares
     * its unwrapped context with each newly attached activity.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Set from AppUtils.isFragmentGetContextFixDisabled when the wrapper is built. When true,
     * getContext keeps returning the wrapper even after the base context has become null.
     */
    public boolean contextWrapped;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the component lookup so that it runs only once, although both onAttach overloads
     * reach it.
     */
    public boolean injected = false;

    /**
     * Double-checked locking: volatile makes a fully built FragmentComponentManager visible to other
     * threads, and the lock ensures only one is created.
     */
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

    /**
     * Does nothing once the wrapper exists, so the first call fixes both the wrapper and
     * contextWrapped. It reads super.getContext() because this class's own getContext returns the
     * wrapper.
     */
    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.contextWrapped = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless contextWrapped is set. In that case a wrapper already
        // exists, so ensureContextWrapper does not touch the null base context.
        if (super.getContext() == null && !this.contextWrapped) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory, so view models requested by this fragment are
        // created through ViewModelFactories.createFactory.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // If a wrapper already exists, its unwrapped context must be this activity. A fragment
        // reattached to a different activity would otherwise keep a wrapper around the old one, so
        // the check rejects that case.
        Preconditions2.checkArgument(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // The flag is set before the lookup. The cast to ProgressContract builds the component and
        // checks its type, and getClass() is the only call made on the result.
        this.injected = true;
        ((ProgressContract) generatedComponent()).getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ProgressContract) generatedComponent()).getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned with a new FragmentContextWrapper built from that inflater and
        // this fragment, so views inflated here get the wrapped context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
