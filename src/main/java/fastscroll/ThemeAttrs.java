package fastscroll;

/**
 * One public array of fourteen ascending int constants; position is the only key, so inserting or
 * reordering entries shifts every later index.
 */
public abstract class ThemeAttrs {

    public static final int[] attrIds = {
        2130969156,
        2130969157,
        2130969259,
        2130969260,
        2130969261,
        2130969262,
        2130969263,
        2130969715,
        2130969718,
        2130969719,
        2130969942,
        2130970122,
        2130970125,
        2130970126
    };
}
