/*
 * Collects ScanEvent values from a flow and drops them. It holds no state, so the single shared
 * INSTANCE serves every caller.
 */
package app.sensor.monitor;

import app.component.ScanEvent;

public final class EmptyEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public static final EmptyEmitter INSTANCE = new EmptyEmitter();

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        ScanEvent scanEvent = (ScanEvent) obj;
        return kotlin.Unit.INSTANCE;
    }
}
