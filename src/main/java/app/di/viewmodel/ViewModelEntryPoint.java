package app.di.viewmodel;

/**
 * Entry point to the view model providers, implemented by DataComponent.
 */
public interface ViewModelEntryPoint {}
