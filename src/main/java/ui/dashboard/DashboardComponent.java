package ui.dashboard;

/**
 * Injector for DashboardFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface DashboardComponent {}
