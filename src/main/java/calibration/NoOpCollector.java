/*
 * A shared FlowCollector that casts each value to ScanEvent and returns Unit at once without
 * suspending. A value of any other type throws ClassCastException.
 */
package calibration;

import app.component.ScanEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        ScanEvent event = (ScanEvent) value;
        return Unit.INSTANCE;
    }
}
