/*
 * Abstract layer that passes its int value straight to DeviceInfoUtils.
 */
package app.kinds;

import app.log.DeviceInfoUtils;

public abstract class CategoryBase extends DeviceInfoUtils {
    public CategoryBase(int value) {
        super(value);
    }
}
