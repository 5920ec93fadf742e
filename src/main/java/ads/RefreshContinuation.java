/*
 * Saved state for a suspended fetchInterstitial call, holding the manager, observer, callback,
 * timestamp and last result between resumptions.
 */
package ads;

import androidx.lifecycle.Observer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object state;
    public final AdFetcher fetcher;
    public BaseAdManager manager;
    public Object data;
    public Observer observer;
    public LiveDataObserver callback;
    public long timestamp;
    public Object result;
    public int label;

    public RefreshContinuation(AdFetcher fetcher, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label, then calls fetchInterstitial again with null and 0L and this
        // continuation carrying the saved fields and resumed result.
        this.label |= 0x80000000;
        return this.fetcher.fetchInterstitial(null, 0L, this);
    }
}
