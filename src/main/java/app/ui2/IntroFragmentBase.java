/*
 * Base for the intro fragment. It wraps the host context once in a FragmentContextWrapper that is
 * kept for the fragment's life. The first call to generatedComponent builds one
 * FragmentComponentManager, which the one-time step at attach casts. getContext and inflated views
 * receive wrappers. Because the wrapper is never replaced, the fragment must stay tied to a single
 * host.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.cloud.Preconditions2;
import app.di.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.component.FragmentComponentManager;
import app.hilt.component.FragmentContextWrapper;
import prefs.AppUtils;

import com.utils.antivirustoolkit.ui.intro.IntroFragment;

public abstract class IntroFragmentBase extends Fragment implements GeneratedComponentManager {
  public FragmentContextWrapper hiltContext;
  public boolean contextInjected;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;


  @Override
  public final Context getContext() {
    // With no host context and the flag unset, getContext returns null. When contextInjected is
    // true, the kept wrapper is returned even after super.getContext() has become null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentContext();
    return hiltContext;
  }

  public final void ensureComponentContext() {
    // The body runs only once: later calls keep the first wrapper and the flag that was read from
    // the first context.
    if (hiltContext == null) {
      hiltContext = new FragmentContextWrapper(super.getContext(), this);
      contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final FragmentContextWrapper wrapper = hiltContext;
    // A wrapper from an earlier attach must unwrap to this same activity, or the state check
    // fails.
    boolean ok = wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity;
    Preconditions2.checkState(
        ok,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
    );
    ensureComponentContext();
    // injected limits this step to one run across both overloads and repeated attaches. The casts
    // need the component to implement StateContract and the concrete class to be IntroFragment.
    if (!injected) {
      injected = true;
      StateContract componentManager = (StateContract) generatedComponent();
      IntroFragment injectedFragment = (IntroFragment) this;
      componentManager.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      StateContract componentManager = (StateContract) generatedComponent();
      IntroFragment injectedFragment = (IntroFragment) this;
      componentManager.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a new wrapper built from it, so the views this fragment inflates
    // get the wrapper as their context.
    return baseInflater.cloneInContext(new FragmentContextWrapper(baseInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked on componentLock with a volatile field, so concurrent first callers share one
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
