package app.sensors.ui2;

/**
 * Injector for SuccessLastFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface SensorsListContract {}
