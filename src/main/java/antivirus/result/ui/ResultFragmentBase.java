/*
 * Base class for AntivirusResultFragment that links the fragment to a Hilt component. It lazily
 * builds one FragmentComponentManager and wraps the host context in a FragmentContextWrapper.
 * Context lookup, the default view-model factory and layout inflation all go through that wrapper
 * or that factory. Both onAttach overloads create the wrapper and run the component lookup once,
 * guarded by the injected flag. The Activity overload first checks that a repeat attach uses the
 * same Activity.
 */
package antivirus.result.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment;

import app.cloud.Preconditions2;
import app.di.viewmodel.ViewModelFactories;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import prefs.AppUtils;

public abstract class ResultFragmentBase extends Fragment implements GeneratedComponentManager {

    /**
     * Created once by initComponentContext and then kept, so it stays tied to the first host
     * context seen; onAttach(Activity) checks later hosts against it.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Set from AppUtils.isFragmentGetContextFixDisabled when the wrapper is built; when true,
     * getContext still returns the wrapper after the base context has become null.
     */
    public boolean injectedContext;
    /**
     * Volatile because generatedComponent reads it outside the lock; without it the unlocked null
     * check could see a manager that is not fully set up.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the component lookup in onAttach run once per fragment instance, whichever overload
     * reaches it first.
     */
    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking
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

    public final void initComponentContext() {
        // Only the first call builds the wrapper; later calls return at once, even when the base
        // context has changed.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.injectedContext = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before the first attach the base context is null and injectedContext is still false, so
        // this returns null instead of building a wrapper around nothing.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to ViewModelFactories, so view models requested
        // from this fragment's default provider come from the factory it returns.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentContext;
        // A wrapper left from an earlier attach must unwrap to this same activity; if it unwraps
        // to another one, checkState fails with the message below.
        if (wrapper != null && FragmentComponentManager.unwrapContext(wrapper) != activity) {
            sameContext = false;
        }
        Preconditions2.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ResultContract component = (ResultContract) generatedComponent();
            AntivirusResultFragment fragment = (AntivirusResultFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ResultContract component = (ResultContract) generatedComponent();
            AntivirusResultFragment fragment = (AntivirusResultFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get a new FragmentContextWrapper around the inflater
        // as their context, not the cached componentContext.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
