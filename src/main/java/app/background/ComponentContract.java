package app.background;

/**
 * Injector for the main activity, implemented by AppComponent2; it adds no methods of its own.
 */
public interface ComponentContract {}
