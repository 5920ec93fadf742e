/*
 * Gives a fragment a lazily built dependency component and a wrapped context, and runs its
 * one-time injection step when the fragment is attached. generatedComponent() builds the
 * FragmentComponentManager at most once. Both onAttach overloads and getContext go through
 * ensureComponentManager, so they share one FragmentContextWrapper. The default ViewModel factory
 * is wrapped by ViewModelFactories.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment;

import app.cloud.Preconditions2;
import app.di.viewmodel.ViewModelFactories;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import prefs.AppUtils;

/**
 * Hilt injection base for Fragments.
 * Handles deferred injection after onAttach with generatedComponent lookup.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {

    public FragmentContextWrapper componentManager;
    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager; it is only written inside the synchronized block.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object lock = new Object();
    /**
     * Set by whichever onAttach overload runs first, so the injection block runs once per instance
     * even if both overloads are called.
     */
    public boolean injected = false;
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (lock) {
                // The second check stops two threads that both saw null from each building a
                // manager; once built, the outer check skips the lock.
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    /**
     * The wrapper is built once from the base context, and later calls reuse it. contextInjected
     * records AppUtils.isFragmentGetContextFixDisabled at that moment.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new FragmentContextWrapper(super.getContext(), this);
            contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and unless the flag recorded when the wrapper
        // was built is set, null is returned rather than building a wrapper around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        FragmentContextWrapper contextWrapper = componentManager;
        // A wrapper left from an earlier attach must unwrap to this same activity, otherwise the
        // state check fails with the retained-fragment message.
        Preconditions2.checkState(
            contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");

        ensureComponentManager();

        if (!injected) {
            injected = true;
            BaseContract fragmentInjector = (BaseContract) generatedComponent();

            FileManagerFragment fragmentInstance = (FileManagerFragment) this;
            fragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureComponentManager();

        if (!injected) {
            injected = true;
            BaseContract fragmentInjector = (BaseContract) generatedComponent();

            FileManagerFragment fragmentInstance = (FileManagerFragment) this;
            fragmentInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on every call, separate from the shared
        // componentManager.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
