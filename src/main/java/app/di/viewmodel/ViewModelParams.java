/*
 * Immutable pair of provider map and component holder that ViewModelFactories unpacks to build a
 * DelegatingViewModelFactory.
 */
package app.di.viewmodel;

import app.component.ComponentHolder;

import app.map.MapProvider;

public final class ViewModelParams {
    public final MapProvider map;
    public final ComponentHolder dependencies;

    public ViewModelParams(MapProvider map, ComponentHolder deps) {
        this.map = map;
        this.dependencies = deps;
    }
}
