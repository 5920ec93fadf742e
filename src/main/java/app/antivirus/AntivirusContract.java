package app.antivirus;

/**
 * Injector for AntivirusFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface AntivirusContract {}
