/*
 * Continuation wrapper that pairs a delegate with a separately supplied context: resumption goes
 * straight to the delegate, while getContext reports the stored context in place of the delegate's
 * own.
 */
package app.flow;

import app.appinfo.StackFrame;
import app.runtime.Continuation;
import app.runtime.CoroutineContext;

public final class ContextContinuation implements Continuation, StackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContextContinuation(final Continuation delegate, final CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final StackFrame getCallerFrame() {
        final Continuation caller = this.delegate;
        // The delegate serves as the caller frame only when it is itself a StackFrame; otherwise
        // the frame chain ends here with null.
        return caller instanceof StackFrame ? (StackFrame)caller : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(final Object result) {
        this.delegate.resumeWith(result);
    }
}
