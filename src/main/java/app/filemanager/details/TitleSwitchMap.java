/*
 * Builds a static lookup from SortOrder2 ordinal to a dense case number, so a switch can branch on
 * sort order with plain int cases.
 */
package app.filemanager.details;

import app.model.SortOrder2;

public abstract class TitleSwitchMap {
    public static final int[] sortTypes;

    static {
        // Indexed by SortOrder2 ordinal. Ordinals 0, 3 and 6 keep 0, which is the switch's default
        // case.
        int[] map = new int[SortOrder2.values().length];
        try {
            // Reading the constant makes a missing enum field throw NoSuchFieldError, which skips
            // only that entry. The indices are fixed, so entries assume AZ has ordinal 1, ZA 2 and
            // so on. Example: ordinal 5 (SIZE_MAX_MIN) maps to case 4.
            SortOrder2 type = SortOrder2.AZ;
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortOrder2 type = SortOrder2.ZA;
            map[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortOrder2 type = SortOrder2.SIZE_MIN_MAX;
            map[4] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortOrder2 type = SortOrder2.SIZE_MAX_MIN;
            map[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortOrder2 type = SortOrder2.TIME_MIN_MAX;
            map[7] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortOrder2 type = SortOrder2.TIME_MAX_MIN;
            map[8] = 6;
        } catch (NoSuchFieldError ignored) {}
        sortTypes = map;
    }
}
