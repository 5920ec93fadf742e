package app.ui2;

/**
 * Injector for IntroProgressFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface LoadingContract {}
