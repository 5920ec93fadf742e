/*
 * View model factory that always creates a ComponentViewModel, seeding it with a new component
 * built from the application's component and the creation extras it was given.
 */
package app.hilt.component;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.background.InjectedActivity;
import app.binding.ApplicationComponent;
import app.binding.ProviderModule;
import dagger.hilt.android.EntryPointAccessors;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final InjectedActivity componentManager;

    public ViewModelFactory(InjectedActivity injectedActivity) {
        this.componentManager = injectedActivity;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // The requested class is not consulted, so this factory only suits lookups of
        // ComponentViewModel; the extras are boxed so the view model keeps them.
        CreationExtrasHolder creationExtrasHolder = new CreationExtrasHolder();
        creationExtrasHolder.extras = creationExtras;
        Object unwrapComponent = EntryPointAccessors.fromApplication(this.componentManager, InjectorMarker.class);
        return new ComponentViewModel(new ProviderModule(((ApplicationComponent) unwrapComponent).self), creationExtrasHolder);
    }
}
