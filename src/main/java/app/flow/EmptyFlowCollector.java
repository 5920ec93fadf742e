/*
 * Shared collector whose emit returns Unit at once without suspending, so collecting into it
 * drains a flow and drops its values.
 */
package app.flow;

import app.lang.Unit;
import app.runtime.Continuation;
import speedtest.isp.FlowCollector;

/**
 * Collector that ignores every emitted value.
 */
public final class EmptyFlowCollector implements FlowCollector {
    public static final EmptyFlowCollector INSTANCE = new EmptyFlowCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
