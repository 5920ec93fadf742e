/*
 * Installed as a coroutine exception handler for the upload; the mode only selects a switch
 * branch, and every branch performs the same flag update before reading and discarding the
 * exception message.
 */
package app.state2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import speedtest.SpeedTester;

/**
 * Both modes (the upload) set the shared static uploadFinished flag on any exception. th must be
 * non-null, since getMessage is called on it.
 */
public final class StateCompletionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int mode;
    public final SpeedTester state;

    public StateCompletionHandler(SpeedTester syncState, int i) {
        super(CoroutineExceptionHandler.Key);
        this.mode = i;
        this.state = syncState;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        switch (this.mode) {
            case 0:
                SpeedTester syncState = this.state;
                syncState.getClass();
                SpeedTester.setUploadFinished(true);
                th.getMessage();
                return;
            default:
                SpeedTester syncState2 = this.state;
                syncState2.getClass();
                SpeedTester.setUploadFinished(true);
                th.getMessage();
                return;
        }
    }
}
