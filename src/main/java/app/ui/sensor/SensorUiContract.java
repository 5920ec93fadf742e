package app.ui.sensor;

/**
 * Injector for CalibrationPixelFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface SensorUiContract {}
