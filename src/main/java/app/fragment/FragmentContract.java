package app.fragment;

/**
 * Injector for JunkFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface FragmentContract {}
