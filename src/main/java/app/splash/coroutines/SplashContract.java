package app.splash.coroutines;

/**
 * Injector for SplashFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface SplashContract {}
