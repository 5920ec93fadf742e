package app.sensor.monitor;

/**
 * Injector for CalibrationAccelerometerFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface SensorMonitorContract {}
