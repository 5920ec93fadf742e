package app.base;

/**
 * Injector for FileManagerFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface BaseContract {}
