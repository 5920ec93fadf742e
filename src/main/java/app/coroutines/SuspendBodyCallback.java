/*
 * Coroutine lambda body built on a completion continuation whose invokeSuspend passes the incoming
 * result to a helper and returns it unchanged.
 */
package app.coroutines;

import app.appinfo.LambdaBase;
import app.runtime.Continuation;

public final class SuspendBodyCallback extends LambdaBase {
    public SuspendBodyCallback(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.c.A(result);
        return result;
    }
}
