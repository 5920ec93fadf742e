/*
 * Base for the intro progress fragment, with the same wiring as the plain intro base: one
 * FragmentContextWrapper is created on first use and kept. One lazily built
 * FragmentComponentManager serves generatedComponent, and a guarded step at attach casts it to
 * LoadingContract. Inflaters and view-model factories are routed through this fragment. The
 * fragment must not move to a different host.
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

import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment;

public abstract class IntroProgressFragmentBase extends Fragment implements GeneratedComponentManager {
  public FragmentContextWrapper hiltContext;
  public boolean contextInjected;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;


  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and contextInjected is false. Once that flag
    // is true, the stored wrapper is returned even after detach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentContext();
    return hiltContext;
  }

  public final void ensureComponentContext() {
    // Guarded by the null check, so the wrapper and the flag come from the first context seen and
    // are never refreshed.
    if (hiltContext == null) {
      hiltContext = new FragmentContextWrapper(super.getContext(), this);
      contextInjected = AppUtils.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final FragmentContextWrapper wrapper = hiltContext;
    // The first attach always passes. A later attach passes only if the existing wrapper unwraps
    // to the same activity.
    boolean ok = wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity;
    Preconditions2.checkState(
        ok,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
    );
    ensureComponentContext();
    // Set before the casts, so this block runs at most once per instance across both overloads;
    // the concrete class must be IntroProgressFragment.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component is not an LoadingContract.
      LoadingContract componentManager = (LoadingContract) generatedComponent();
      IntroProgressFragment injectedFragment = (IntroProgressFragment) this;
      componentManager.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      LoadingContract componentManager = (LoadingContract) generatedComponent();
      IntroProgressFragment injectedFragment = (IntroProgressFragment) this;
      componentManager.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on each call and the inflater is cloned around it, so the inflated
    // views carry it as their context.
    return baseInflater.cloneInContext(new FragmentContextWrapper(baseInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this fragment, together with the framework's default factory, to ViewModelFactories.
    return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check on the volatile field skips locking after creation. The second check
    // inside componentLock stops two threads from each creating a manager.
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
