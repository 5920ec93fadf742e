package app.calibration;

/**
 * Injector for CalibrationLightFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface AppCalibrationContract {}
