/*
 * Base fragment that gives its FileManagerDetailsFragment subclass a lazily built dependency
 * component, a fragment-bound context wrapper and a wrapped layout inflater. On attach it creates
 * the wrapper once, checks that the host activity has not changed, and requests the component at
 * most once per instance through the injected flag. getContext hands out the wrapper instead of
 * the raw host context. View models are created through a factory built from this fragment and the
 * default factory. The casts on attach mean only a FileManagerDetailsFragment subclass can attach
 * without a ClassCastException.
 */
package app.filemanager.details;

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

import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltDetailsFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Created lazily under componentLock; volatile so a thread that skips the lock still sees a
     * fully built manager.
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
            // The stored result decides whether getContext keeps returning the wrapper after the
            // host context becomes null.
            this.contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before attach, or after detach when contextInjected is false;
        // otherwise the wrapper is built if needed and returned.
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
        // The wrapper unwraps to the first Activity in its chain, so a second attach to a
        // different activity fails here before the old wrapper can be reused.
        Preconditions2.checkArgument(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        DetailsContract injector = (DetailsContract) generatedComponent();
        FileManagerDetailsFragment fileManagerDetailsFragment = (FileManagerDetailsFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectComponentContext();
        // androidx Fragment.onAttach(Context) forwards to onAttach(Activity) when an activity
        // hosts the fragment, so both overrides can run in one attach; this flag keeps the
        // component request to one.
        if (this.injected) {
            return;
        }
        this.injected = true;
        DetailsContract injector = (DetailsContract) generatedComponent();
        FileManagerDetailsFragment fileManagerDetailsFragment = (FileManagerDetailsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning into a new wrapper makes views inflated for this fragment see the wrapper's
        // getSystemService for layout inflation.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
