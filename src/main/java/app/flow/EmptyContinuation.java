/*
 * Shared no-op continuation with an empty context; resuming it with any result, success or
 * failure, discards that result.
 */
package app.flow;

import app.runtime.Continuation;
import app.runtime.CoroutineContext;
import app.runtime.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(final Object result) {
    }
}
