package app.di.viewmodel;

/**
 * Entry point to the fragment's view model factory parts, implemented by ScopedComponent.
 */
public interface ComponentMarker {}
