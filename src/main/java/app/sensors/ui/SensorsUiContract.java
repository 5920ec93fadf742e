package app.sensors.ui;

/**
 * Injector for SensorCalibrationFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface SensorsUiContract {}
