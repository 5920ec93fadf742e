/*
 * Builds a fragment's ViewModel factory. It fetches the fragment's component entry point and gets
 * a ViewModelParams from it. It then wraps the given default factory, with its provider map and
 * holder, in a DelegatingViewModelFactory. A null default factory fails here.
 */
package app.di.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import app.binding.ScopedComponent;

import dagger.hilt.EntryPoints;

import app.component.ComponentHolder;

import app.map.MapProvider;

public abstract class ViewModelFactories {

    public static DelegatingViewModelFactory createFactory(Fragment qr, ViewModelProvider.Factory def) {

        ScopedComponent component = (ScopedComponent) (ComponentMarker) EntryPoints.get(qr, ComponentMarker.class);
        ViewModelParams params = component.appComponent.buildFactory();
        MapProvider map = params.map;
        ComponentHolder dependencies = params.dependencies;

        return new DelegatingViewModelFactory(map, Objects.requireNonNull(def), dependencies);
    }
}
