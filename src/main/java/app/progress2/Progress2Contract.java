package app.progress2;

/**
 * Injector for ProgressFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface Progress2Contract {}
