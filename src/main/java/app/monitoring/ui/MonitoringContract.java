package app.monitoring.ui;

/**
 * Injector for AppsMonitoringFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface MonitoringContract {}
