/*
 * Static int table sized to Config.createStates(8); index 6 holds 1, index 4 holds 2, the rest
 * zero.
 */
package app.input;

import util.Config;

public abstract class PatternStateTable {
    public static final int[] states;
    static {
        int[] l = new int[Config.createStates(8).length];
        l[6] = 1;
        l[4] = 2;
        states = l;
    }
}
