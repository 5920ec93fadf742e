/*
 * Installed as a coroutine exception handler; each branch casts target to the type its mode needs,
 * so a mismatched target throws ClassCastException. The non-download branch hands work back to the
 * owning view model by launching a WifiInfoCoroutine in its scope.
 */
package app.state2;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

import speedtest.SpeedTester;

import app.wifi.ServerResolver;

import app.wifi.WifiInfoCoroutine;

import app.wifi.WifiInfoViewModel;

/**
 * Handles coroutine exceptions. Modes 0 and 1 (the download) expect a SpeedTester target, and any
 * other mode (the ping) expects a SessionState.
 */
public final class CompletionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Chosen at construction: the SessionState constructor always sets 2, the SpeedTester
     * constructor takes it from the caller.
     */
    public final int mode;
    public final Object target;

    public CompletionHandler(SessionState sessionState) {
        super(CoroutineExceptionHandler.Key);
        this.mode = 2;
        this.target = sessionState;
    }

    public CompletionHandler(SpeedTester syncState, int i) {
        super(CoroutineExceptionHandler.Key);
        this.mode = i;
        this.target = syncState;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // Modes 0 and 1 run the same steps, and any value other than 0 or 1 takes the SessionState
        // branch.
        switch (this.mode) {
            case 0:
                ((SpeedTester) this.target).getClass();
                // The flag is static, so setting it is seen by every SpeedTester, not only target.
                SpeedTester.setDownloadStopped(true);
                // The message is read but not used, and th must not be null here.
                th.getMessage();
                return;
            case 1:
                ((SpeedTester) this.target).getClass();
                SpeedTester.setDownloadStopped(true);
                th.getMessage();
                return;
            default:
                // Without a resolver the failure is dropped with no further action.
                ServerResolver serverResolver = ((SessionState) this.target).resolver;
                if (serverResolver != null) {
                    if (th != null) {
                        th.getMessage();
                    }
                    WifiInfoViewModel wifiInfoViewModel = serverResolver.viewModel;
                    wifiInfoViewModel.getClass();
                    // The new coroutine runs in the view model's scope, so it is cancelled
                    // together with that view model rather than with the failed coroutine.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(wifiInfoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WifiInfoCoroutine(wifiInfoViewModel, 1).run(continuation));
                }
                return;
        }
    }
}
