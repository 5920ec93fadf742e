package app.ui2;

/**
 * Injector for IntroFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface StateContract {}
