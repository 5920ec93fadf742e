package app.ui.hilt;

/**
 * Injector for JunkSuccessFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface HiltContract {}
