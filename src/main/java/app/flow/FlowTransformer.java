/*
 * Abstract strategy that tests whether a MediationHolder applies and builds an array of
 * continuations for it.
 */
package app.flow;

import app.runtime.Continuation;

public abstract class FlowTransformer {
    public abstract boolean isApplicable(MediationHolder arg1);

    public abstract Continuation[] createContinuations(MediationHolder arg1);
}
