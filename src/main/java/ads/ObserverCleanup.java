/*
 * Coroutine body taking two arguments, a CoroutineScope and a Continuation, for the manager and
 * its two observers. invoke asks create for a fresh instance carrying the same manager and
 * observers plus the new continuation, then runs that instance's invokeSuspend, which finishes in
 * one step without suspending.
 */
package ads;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that detaches the two observers from the manager's LiveData.
 */
public final class ObserverCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdManager manager;
    public final Observer startObserver;
    public final Observer stopObserver;

    /**
     * Arity 2 passed to SuspendLambda matches invoke's two arguments.
     */
    public ObserverCleanup(BaseAdManager fetcher, Observer observer, Observer observer2, Continuation continuation) {
        super(2, continuation);
        this.manager = fetcher;
        this.startObserver = observer;
        this.stopObserver = observer2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BaseAdManager fetcher = this.manager;
        Observer observer = this.startObserver;
        Observer observer2 = this.stopObserver;
        ObserverCleanup observerCleanup = new ObserverCleanup(fetcher, observer, observer2, continuation);
        return observerCleanup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require the first argument to be a CoroutineScope and the second a
        // Continuation; anything else throws ClassCastException.
        ObserverCleanup observerCleanup = (ObserverCleanup) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observerCleanup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so removal happens only on a successful
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        BaseAdManager fetcher = this.manager;
        // startObserver is detached from consentRequired and stopObserver from adsReady; swapping
        // them would leave both attached.
        fetcher.getConsentRequired().removeObserver(startObserver);
        fetcher.getAdsReady().removeObserver(stopObserver);
        return Unit.INSTANCE;
    }
}
