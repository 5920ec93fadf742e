/*
 * Coroutine context that carries a Throwable alongside a wrapped context; every lookup, fold, key
 * removal and addition is forwarded unchanged to the wrapped context, so the cause is reachable
 * only through the public field.
 */
package app.flow;

import app.callbacks.Callback2;
import app.runtime.CoroutineContext;
import app.runtime.Element;
import app.runtime.Key;

public final class ContextWithCause implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext context;

    public ContextWithCause(final Throwable cause, final CoroutineContext context) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public final Object fold(final Object initial, final Callback2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final Element get(final Key key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(final Key key) {
        // The wrapped context's result is returned as is, so it is not rewrapped with the cause.
        return this.context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        // As with minusKey, the combined context comes from the wrapped context and does not keep
        // the cause.
        return this.context.plus(context);
    }
}
