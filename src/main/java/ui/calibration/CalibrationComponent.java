package ui.calibration;

/**
 * Injector for CalibrationSuccessFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface CalibrationComponent {}
