package app.hilt.component;

/**
 * Entry point that builds the provider module, implemented by ApplicationComponent.
 */
public interface InjectorMarker {}
