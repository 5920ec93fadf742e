package click;

/**
 * Injector for CalibrationProxomityFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface ClickContract {}
