/*
 * Provides a component held inside a ComponentViewModel stored in the activity's view model store,
 * so it is shared for as long as that store lives, including across activity recreation. It is
 * fetched lazily once per manager and then cached.
 */
package app.hilt.component;

import androidx.lifecycle.ViewModelProvider;

import app.background.InjectedActivity;
import app.binding.ProviderModule;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ViewModelComponentManager implements GeneratedComponentManager {
    public final InjectedActivity activityContext;
    public final InjectedActivity context;
    public final Object lock = new Object();
    public volatile ProviderModule viewModelComponent;

    public ViewModelComponentManager(InjectedActivity injectedActivity) {
        this.context = injectedActivity;
        this.activityContext = injectedActivity;
    }

    @Override
    public final Object generatedComponent() {
        if (this.viewModelComponent == null) {
            synchronized (this.lock) {
                if (this.viewModelComponent == null) {
                    // ViewModelProvider.get returns the existing ComponentViewModel if the store
                    // already has one; the factory is used only the first time.
                    this.viewModelComponent = ((ComponentViewModel) new ViewModelProvider(this.context, new ViewModelFactory(this.activityContext)).get(ComponentViewModel.class)).viewModelComponent;
                }
            }
        }
        return this.viewModelComponent;
    }
}
