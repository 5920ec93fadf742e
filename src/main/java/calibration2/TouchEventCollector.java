/*
 * Shared flow collector that accepts each emitted value and returns Unit at once, never
 * suspending.
 */
package calibration2;

import app.component.ScanEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TouchEventCollector implements FlowCollector {
    public static final TouchEventCollector INSTANCE = new TouchEventCollector();

    @Override
    public Object emit(Object value, Continuation $completion) {
        // Any value that is not a ScanEvent fails this cast with ClassCastException.
        ScanEvent event = (ScanEvent) value;
        return Unit.INSTANCE;
    }
}
