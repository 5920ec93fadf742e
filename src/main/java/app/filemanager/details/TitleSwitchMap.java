package app.filemanager.details;

import sorting.SortType;

public abstract class TitleSwitchMap {
    public static final int[] sortTypes;

    static {
        // Indexed by SortType ordinal. Ordinals 0, 3 and 6 keep 0, which is the switch's default
        // case.
        int[] map = new int[SortType.values().length];
        // Each NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead
        // of failing class initialisation.
        try {
            SortType type = SortType.TITLE_NAME;
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortType type = SortType.TITLE_NAME;
            map[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortType type = SortType.TITLE_NAME;
            map[4] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortType type = SortType.TITLE_NAME;
            map[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortType type = SortType.TITLE_NAME;
            map[7] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            SortType type = SortType.TITLE_NAME;
            map[8] = 6;
        } catch (NoSuchFieldError ignored) {}
        sortTypes = map;
    }
}
