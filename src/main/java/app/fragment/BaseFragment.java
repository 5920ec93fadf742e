/*
 * Base fragment that lazily builds its dependency component and serves a wrapped context to
 * callers. The first getContext or onAttach creates a FragmentContextWrapper around the host
 * context. onAttach then resolves the component once and checks that it and the fragment have the
 * expected types. Layout inflaters go through a wrapper tied to this fragment, and the default
 * ViewModel factory goes through ViewModelFactories.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.cloud.Preconditions2;

import app.di.viewmodel.ViewModelFactories;

import prefs.AppUtils;

import com.utils.antivirustoolkit.ui.junk.JunkFragment;

import app.hilt.component.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.hilt.component.FragmentContextWrapper;

public abstract class BaseFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentHolder;

    public final Object componentLock = new Object();

    /**
     * Set on the first onAttach so the component lookup and casts happen once per instance.
     */
    public boolean injected = false;

    public FragmentContextWrapper injectionContext;

    public boolean contextInjected;

    public final void initContext() {
        if (this.injectionContext == null) {
            // Created only once; later calls keep the first wrapper, which is why onAttach
            // compares it against the new activity.
            this.injectionContext = new FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no host context, unless contextInjected was already set by an
        // earlier initContext.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initContext();
            return this.injectionContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.injectionContext;
        // Fails when an existing wrapper belongs to a different activity, for example when a
        // retained fragment is attached to a new host.
        Preconditions2.checkArgument(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // Only the type checks of the component and the fragment remain of the injection.
            FragmentContract injector = (FragmentContract) this.generatedComponent();
            JunkFragment fragment = (JunkFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // Only the type checks of the component and the fragment remain of the injection.
            FragmentContract injector = (FragmentContract) this.generatedComponent();
            JunkFragment fragment = (JunkFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context wrapper tied to this fragment instead of the bare host
        // context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

}
