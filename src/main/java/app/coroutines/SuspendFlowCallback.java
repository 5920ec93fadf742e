/*
 * Continuation built from a completion and an explicit coroutine context; invokeSuspend hands the
 * incoming result to a helper and then returns that same result unchanged.
 */
package app.coroutines;

import app.appinfo.ContinuationImpl;
import app.runtime.Continuation;
import app.runtime.CoroutineContext;

public final class SuspendFlowCallback extends ContinuationImpl {
    public SuspendFlowCallback(Continuation completion, CoroutineContext coroutineContext) {
        super(completion, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.c.A(result);
        return result;
    }
}
