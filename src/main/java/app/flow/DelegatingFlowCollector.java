package app.flow;

import app.channels.FlowDelegate;
import app.channels.FlowDelegateImpl;
import app.coroutines.CoroutineSingletons;
import app.lang.Unit;
import app.runtime.Continuation;
import speedtest.isp.FlowCollector;

/**
 * Collector that forwards every emitted value to its delegate.
 */
public final class DelegatingFlowCollector implements FlowCollector {
    /**
     * Declared as the FlowDelegate interface, although the constructor only accepts a
     * FlowDelegateImpl.
     */
    public final FlowDelegate delegate;

    public DelegatingFlowCollector(FlowDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = delegate.send(value, continuation);
        // A suspended send is passed back as COROUTINE_SUSPENDED so the caller suspends too; any
        // other send result becomes Unit, meaning emit has finished.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
