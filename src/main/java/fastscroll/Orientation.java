package fastscroll;

/**
 * Orientation whose value differs from its ordinal: HORIZONTAL has ordinal 0 but value 1.
 */
public enum Orientation {

    HORIZONTAL(1),
    VERTICAL(0);

    public final int value;

    Orientation(int value) {
        this.value = value;
    }

}
