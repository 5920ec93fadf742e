package app.infodevice;

/**
 * Injector for InfoDeviceFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface DeviceInfoContract {}
