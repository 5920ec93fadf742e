package antivirus.result.ui;

/**
 * Injector for AntivirusResultFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface ResultContract {}
