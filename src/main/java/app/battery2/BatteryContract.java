package app.battery2;

/**
 * Injector for InfoBatteryFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface BatteryContract {}
