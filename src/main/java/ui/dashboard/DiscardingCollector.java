/*
 * Provides four shared flow collectors whose emit casts each value to ScanEvent and returns
 * Unit.INSTANCE at once without suspending, so collecting with them just drains the flow.
 */
package ui.dashboard;

import app.component.ScanEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** {@link FlowCollector} sinks that ignore each emitted {@link ScanEvent}. */
public final class DiscardingCollector implements FlowCollector {
    public final int kind;

    public static final DiscardingCollector FIRST = new DiscardingCollector(0);
    public static final DiscardingCollector SECOND = new DiscardingCollector(1);
    public static final DiscardingCollector THIRD = new DiscardingCollector(2);
    public static final DiscardingCollector FOURTH = new DiscardingCollector(3);

    public DiscardingCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object event, Continuation cont) {
        // A value that is not a ScanEvent makes this cast throw ClassCastException.
        ScanEvent unused = (ScanEvent) event;
        return Unit.INSTANCE;
    }
}
