/*
 * Continuation for a suspended SensorState.emit call; it stores the resumed result and a label,
 * then re-enters emit with itself.
 */
package app.flow;

import app.appinfo.ContinuationImpl;
import app.runtime.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SensorState owner;

    public FlowEmitContinuation(final SensorState owner, final Continuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, then calls emit again with a
        // null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
