package app.di.viewmodel;

/**
 * Entry point to the activity's view model factory parts, implemented by AppComponent2.
 */
public interface ViewModelContract {}
