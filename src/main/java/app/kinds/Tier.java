/*
 * Three Tier constants extending DeviceInfoUtils directly, each created with priority 17.
 */
package app.kinds;

import app.log.DeviceInfoUtils;

public final class Tier extends DeviceInfoUtils {

    public static final Tier ALPHA = new Tier(17);
    public static final Tier BETA = new Tier(17);
    public static final Tier GAMMA = new Tier(17);

    public Tier(int priority) {
        super(priority);
    }
}
