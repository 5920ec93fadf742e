package app.binding;

/**
 * Injector for the application, implemented by ApplicationComponent; it adds no methods of its own.
 */
public interface AppComponent {}
