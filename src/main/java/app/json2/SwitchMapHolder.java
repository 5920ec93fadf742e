/*
 * Builds a shared int table sized to Config.values(2) and sets slot 0 to 1 when the class loads.
 */
package app.json2;

import config.Config;

public abstract class SwitchMapHolder {
    public static final int[] indexMap;

    static {
        indexMap = new int[Config.values(2).length];
        try {
            indexMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
