/*
 * Base activity that wires dependency injection into the activity lifecycle. The constructor
 * registers a context listener that injects at most once, and the component manager behind
 * generatedComponent() is created lazily with double-checked locking. In onCreate, when the
 * application is itself a generated component manager, a ComponentViewModel supplies shared
 * creation extras, filled from the defaults if empty; onDestroy clears them. The default
 * view-model factory wraps the platform factory in a DelegatingViewModelFactory built from the
 * entry point's map and dependencies.
 */
package app.background;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.binding.AppComponent2;
import app.di.viewmodel.DelegatingViewModelFactory;
import app.di.viewmodel.ViewModelContract;
import app.di.viewmodel.ViewModelParams;
import app.fileops.BaseFileManagerActivity;
import app.hilt.component.ActivityComponentManager;
import app.hilt.component.ComponentViewModel;
import app.hilt.component.CreationExtrasHolder;
import app.hilt.component.ViewModelComponentManager;
import app.hilt.component.ViewModelFactory;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

import com.utils.antivirustoolkit.ui.MainActivity;

import java.util.Objects;

public abstract class InjectedActivity extends BaseFileManagerActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the unlocked first read in componentManager() sees a fully constructed
     * instance published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    public InjectedActivity() {
        super();
        // Every concrete subclass must be a MainActivity, because this cast runs during
        // construction and throws ClassCastException otherwise.
        addOnContextAvailableListener(new ContextAvailableListener((MainActivity)this));
    }

    public CreationExtrasHolder sharedState;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        final AppComponent2 componentEntryPoint = (AppComponent2) (ViewModelContract) EntryPoints.get(this, ViewModelContract.class);
        final ViewModelParams params = componentEntryPoint.buildFactory();
        // requireNonNull makes a missing default factory fail here with NullPointerException
        // rather than later inside the delegating factory.
        return new DelegatingViewModelFactory(params.map, Objects.requireNonNull(defaultFactory), params.dependencies);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            final ViewModelComponentManager viewModelComponentManager = componentManager().viewModelComponentManager;
            final ComponentViewModel componentViewModel = new ViewModelProvider(
                    viewModelComponentManager.context,
                    new ViewModelFactory(viewModelComponentManager.activityContext))
                    .get(ComponentViewModel.class);
            sharedState = componentViewModel.extras;
            // Extras are filled only when absent, so a ComponentViewModel that already holds
            // extras keeps them.
            if (sharedState.extras == null) {
                sharedState.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedState != null) {
            // Drops the extras reference; the next onCreate fills it again from the default
            // creation extras.
            sharedState.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Set by ContextAvailableListener on the first context callback so that injection runs at most
     * once per instance.
     */
    public boolean injected = false;
}
