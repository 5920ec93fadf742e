/*
 * Retained view model that keeps a component and its creation extras alive across configuration
 * changes, and closes the component's registered resources when cleared.
 */
package app.hilt.component;

import androidx.lifecycle.ViewModel;

import app.binding.ProviderModule;
import app.di.viewmodel.CloseableRegistry;
import dagger.hilt.EntryPoints;

public final class ComponentViewModel extends ViewModel {
    public final CreationExtrasHolder extras;
    public final ProviderModule viewModelComponent;

    public ComponentViewModel(ProviderModule providerModule, CreationExtrasHolder creationExtrasHolder) {
        this.viewModelComponent = providerModule;
        this.extras = creationExtrasHolder;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Runs once when the owning store is cleared; the registry closed is the one supplied by
        // this component's provider.
        Object unwrapComponent = EntryPoints.get(this.viewModelComponent, ProviderMarker.class);
        ((CloseableRegistry) ((ProviderModule) unwrapComponent).provider.get()).closeAll();
    }
}
