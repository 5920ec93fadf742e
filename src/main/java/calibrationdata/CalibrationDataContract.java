package calibrationdata;

/**
 * Injector for CalibrationGyroscopeFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface CalibrationDataContract {}
