package antivirus.progress;

/**
 * Injector for AntivirusProgressFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface ProgressContract {}
