package app.dispatch2;

/**
 * Injector for CalibrationStepFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface DispatchContract {}
