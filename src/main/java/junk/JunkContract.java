package junk;

/**
 * Injector for JunkDetailsFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface JunkContract {}
