package fastscroll;

import config.Config;

/**
 * Static lookup tables that turn ordinals into switch case numbers.
 */
public abstract class OrientationSwitchMaps {
    public static final int[] orientations;
    public static final int[] modes;

    static {
        int[] orientationMap = new int[Orientation.values().length];
        // Indexed by ordinal: VERTICAL (1) maps to case 1 and HORIZONTAL (0) to case 2. For modes,
        // index 0 is case 1 and index 1 is case 2, so Config.valuesOf(2) must return at least two
        // entries.
        orientationMap[1] = 1;
        orientationMap[0] = 2;
        orientations = orientationMap;
        int[] modeMap = new int[Config.valuesOf(2).length];
        modeMap[0] = 1;
        modeMap[1] = 2;
        modes = modeMap;
    }
}
