package k9;

import java.util.ArrayList;
import java.util.Arrays;

/** List helper: a mutable ArrayList holding the given elements in order. */
public final class m_2 {
    private m_2() {
    }

    public static ArrayList I(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }
}
