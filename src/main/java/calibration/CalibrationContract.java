package calibration;

/**
 * Injector for CalibrationCompassFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface CalibrationContract {}
