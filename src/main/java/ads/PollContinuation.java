/*
 * Saved state for a suspended fetchNative call: it keeps the manager, callback, timestamp, counter
 * and last result between resumptions.
 */
package ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    public Object state;
    public final AdFetcher fetcher;
    public BaseAdManager manager;
    public LiveDataObserver callback;
    public long timestamp;
    public int counter;
    public Object result;
    public int retryCount;

    public PollContinuation(AdFetcher fetcher, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of retryCount, then re-enters fetchNative with null and 0L and this
        // continuation, whose fields hold the saved state.
        this.retryCount |= 0x80000000;
        return this.fetcher.fetchNative(null, 0L, this);
    }
}
