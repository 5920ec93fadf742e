/*
 * Chooses a factory for each requested ViewModel class. A class that is a key in the provider map
 * is built by HiltViewModelFactory, and any other class is built by the delegate. Both create
 * overloads apply the same rule, and the one that takes extras passes the CreationExtras through.
 */
package app.di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.component.ComponentHolder;

import app.map.MapProvider;

/**
 * Routes ViewModel creation to Hilt when the class is in the provider map, otherwise delegates.
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Key under which HiltViewModelFactory reads a creation callback from the CreationExtras.
     */
    public static final ViewModelKey KEY = new ViewModelKey();

    public final MapProvider providers;
    public final ViewModelProvider.Factory delegate;
    public final HiltViewModelFactory hiltFactory;

    public DelegatingViewModelFactory(
            MapProvider providers, ViewModelProvider.Factory delegate, ComponentHolder component) {
        this.providers = providers;
        this.delegate = delegate;
        // A single Hilt factory per instance, built from the component holder, is reused for every
        // create call.
        this.hiltFactory = new HiltViewModelFactory(component);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        if (providers.containsKey(modelClass)) {
            return hiltFactory.create(modelClass);
        }
        return delegate.create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        if (providers.containsKey(modelClass)) {
            return hiltFactory.create(modelClass, extras);
        }
        return delegate.create(modelClass, extras);
    }
}
