package app.wifi;

/**
 * Injector for InfoWifiFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface WifiContract {}
