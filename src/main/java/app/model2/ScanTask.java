/*
 * Immutable holder that ties a group, a list of items, a config and a label together. The items
 * list is stored as passed, without copying, so later changes to it show through.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanTask {

    public static final int EMPTY_FLAG = 0;

    public final AccelerometerStateHolder group;
    public final List items;
    public final AccelerometerState config;
    public final String label;

    public ScanTask(AccelerometerStateHolder group, List items, AccelerometerState config, String label) {
        this.items = items;
        this.config = config;
        this.label = label;
        this.group = group;
    }

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }
}
