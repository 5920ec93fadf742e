/*
 * A three-argument suspend lambda tied to a ServerResolver: each invoke builds a fresh ErrorLambda
 * with the same resolver, stores the second argument as error and the third as its continuation,
 * then runs invokeSuspend at once. All three modes do the same work in both methods.
 */
package app.state2;

import app.lang.Unit;

import app.appinfo.ArityLambda;

import app.callbacks.Callback3;

import app.wifi.ServerResolver;

import app.async.Continuation;

import app.coroutines.CoroutineSingletons;

public final class ErrorLambda extends ArityLambda implements Callback3 {
    public final int mode;
    public final ServerResolver resolver;
    /**
     * Set only by invoke on the new instance, so invokeSuspend on an instance not made by invoke
     * has a null error.
     */
    public Throwable error;

    public ErrorLambda(ServerResolver wifiUtils, Continuation continuation, int i) {
        // 3 is the lambda's arity, matching the three invoke arguments.
        super(3, continuation);
        this.mode = i;
        this.resolver = wifiUtils;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                ErrorLambda errorLambda = new ErrorLambda(this.resolver, (Continuation) obj3, 0);
                errorLambda.error = (Throwable) obj2;
                errorLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ErrorLambda errorLambda = new ErrorLambda(this.resolver, (Continuation) obj3, 1);
                errorLambda.error = (Throwable) obj2;
                errorLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            // Any mode other than 0 or 1 is rebuilt as mode 2.
            default: {
                ErrorLambda errorLambda = new ErrorLambda(this.resolver, (Continuation) obj3, 2);
                errorLambda.error = (Throwable) obj2;
                errorLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.c.A(obj);
                Throwable th = this.error;
                th.getMessage();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.c.A(obj);
                Throwable th2 = this.error;
                th2.getMessage();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                com.bumptech.glide.c.A(obj);
                Throwable th3 = this.error;
                th3.getMessage();
                return Unit.INSTANCE;
        }
    }
}
