package calibration2;

import app.component.ScanEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shared collector that accepts each ScanEvent and returns at once without acting on it.
 */
public final class TouchEventCollector implements FlowCollector<ScanEvent> {
    public static final TouchEventCollector INSTANCE = new TouchEventCollector();

    @Override
    public Object emit(ScanEvent value, Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }
}
