/*
 * Scope whose cancellation check always accepts a ChildCancelledException as a reason to cancel
 * and defers any other cause to the inherited handleCancellation logic.
 */
package app.flow;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import app.runtime.Continuation;
import app.runtime.CoroutineContext;
import app.scopes.CoroutineScope2;

public final class ChildCancelledHandler extends CoroutineScope2 {
    public ChildCancelledHandler(final Continuation completion, final CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final boolean shouldCancel(final Throwable cause) {
        // Checked first, so a child-cancellation cause returns true without consulting
        // handleCancellation.
        if (cause instanceof ChildCancelledException) { return true; }
        return this.handleCancellation(cause);
    }
}
