package calibration2;

/**
 * Injector for CalibrationTouchScreenFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface Calibration2Contract {}
