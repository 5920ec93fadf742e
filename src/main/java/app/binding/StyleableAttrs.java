package app.binding;

public abstract class StyleableAttrs {
    /**
     * These hold raw attribute resource ids rather than named R.attr references.
     */
    public static final int[] singleAttrs = { 2130969570 };

    public static final int[] groupAttrs = {
        2130968720, 2130968723, 2130969163,
        2130969567, 2130969582, 2130970030, 2130970035
    };

}
