package app.ads;

public abstract class AdProviderSwitchMap {
    public static final int[] switchMap;

    static {
        // Slots default to 0, so only ADMOB maps to a nonzero case, 1.
        int[] indices = new int[AdProvider.values().length];
        try {
            indices[AdProvider.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // the constant may be missing from the enum at runtime
        }
        switchMap = indices;
    }
}
