/*
 * Abstract layer handing its int value unchanged to DeviceInfoUtils.
 */
package app.kinds;

import app.log.DeviceInfoUtils;

public abstract class StatusBase extends DeviceInfoUtils {
    public StatusBase(int value) {
        super(value);
    }
}
