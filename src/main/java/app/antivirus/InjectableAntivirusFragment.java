package app.antivirus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import prefs.AppUtils;

import com.utils.antivirustoolkit.ui.antivirus.AntivirusFragment;

import java.util.Objects;

import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.viewmodel.ViewModelFactories;
import app.cloud.Preconditions2;

public abstract class InjectableAntivirusFragment extends Fragment implements GeneratedComponentManager {
    /**
     * The component manager instance. This is created in a thread safe way to ensure that there
     * is only one instance.
     */
    @Nullable
    public volatile FragmentComponentManager componentManager;

    /** The lock for singleton creation of the componentManager. */
    public final Object componentLock = new Object();

    /** When set, {@link #getContext()} returns the wrapped context even without a base context. */
    public boolean injected = false;

    /** Gets the generated component, creating the component manager on first use. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the re-check inside the lock build
        // FragmentComponentManager at most once, even when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public FragmentContextWrapper componentContext;

    public final void initComponentContext() {
        if (componentContext == null) {
            // Built once per fragment instance from the base context present at the first call,
            // then reused.
            componentContext =
                    new FragmentContextWrapper(
                            super.getContext(), /* fragment= */ this);
            // Fixed at the first wrap; later calls never change it.
            injected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag unset, returns null as a detached fragment does,
        // instead of a wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /** Flag that indicates if the Fragment has already been injected in {@code onAttach}. */
    public boolean attachedOnce = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // componentContext survives a detach. Reattaching to a different activity therefore fails
        // this check instead of reusing the old wrapper.
        Preconditions2.checkState(
                componentContext == null
                        || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        // Must come after the check, which compares against the context from an earlier attach.
        initComponentContext();
        // Component lookup runs only on the first attach.
        if (!attachedOnce) {
            attachedOnce = true;
            // Throws ClassCastException unless generatedComponent() yields an AntivirusContract and
            // this instance is an AntivirusFragment.
            AntivirusContract component = (AntivirusContract) this.generatedComponent();
            AntivirusFragment fragment = (AntivirusFragment) this;
            Objects.requireNonNull(component);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!attachedOnce) {
            attachedOnce = true;
            AntivirusContract component = (AntivirusContract) this.generatedComponent();
            AntivirusFragment fragment = (AntivirusFragment) this;
            Objects.requireNonNull(component);
        }
    }

    /**
     * Wraps the inflater's context so that it refers to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a fresh FragmentContextWrapper around the inflater instead of reusing
        // componentContext.
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater,
                        /* fragment= */ this));
    }

    /**
     * Override {@link Fragment#getDefaultViewModelProviderFactory()} to support Hilt-injected
     * {@link androidx.lifecycle.ViewModel} objects.
     */
    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
