package app.state2;

import app.concurrent.CompletionCallback;

import app.concurrent.HandlerKey;

import app.async.LambdaBase;

/**
 * Both modes set the shared static isDone flag on any exception. th must be non-null, since
 * getMessage is called on it.
 */
public final class StateCompletionHandler extends LambdaBase implements CompletionCallback {
    public final int mode;
    public final SyncState state;

    public StateCompletionHandler(SyncState syncState, int i) {
        super(HandlerKey.INSTANCE);
        this.mode = i;
        this.state = syncState;
    }

    @Override
    public final void handleException(Throwable th) {
        switch (this.mode) {
            case 0:
                SyncState syncState = this.state;
                syncState.getClass();
                SyncState.isDone = true;
                th.getMessage();
                return;
            default:
                SyncState syncState2 = this.state;
                syncState2.getClass();
                SyncState.isDone = true;
                th.getMessage();
                return;
        }
    }
}
