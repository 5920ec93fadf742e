package app.state2;

import androidx.lifecycle.ViewModelKt;

import app.concurrent.CompletionCallback;

import app.concurrent.CoroutineLauncher;

import app.concurrent.HandlerKey;

import app.async.LambdaBase;

import app.wifi.ServerResolver;

import app.wifi.WifiInfoCoroutine;

import app.wifi.WifiInfoViewModel;

/**
 * Handles coroutine exceptions. Modes 0 and 1 expect a SyncState target, and any other mode
 * expects a SessionState.
 */
public final class CompletionHandler extends LambdaBase implements CompletionCallback {
    public final int mode;
    public final Object target;

    /**
     * Session handlers always use mode 2, which falls into the default branch.
     */
    public CompletionHandler(SessionState sessionState) {
        super(HandlerKey.INSTANCE);
        this.mode = 2;
        this.target = sessionState;
    }

    public CompletionHandler(SyncState syncState, int i) {
        super(HandlerKey.INSTANCE);
        this.mode = i;
        this.target = syncState;
    }

    @Override
    public final void handleException(Throwable th) {
        switch (this.mode) {
            case 0:
                ((SyncState) this.target).getClass();
                // The flag is static, so setting it is seen by every SyncState, not only target.
                SyncState.isRunning = true;
                th.getMessage();
                return;
            case 1:
                ((SyncState) this.target).getClass();
                SyncState.isRunning = true;
                th.getMessage();
                return;
            default:
                ServerResolver serverResolver = ((SessionState) this.target).resolver;
                // Without a resolver nothing is relaunched and the exception is dropped.
                if (serverResolver != null) {
                    if (th != null) {
                        th.getMessage();
                    }
                    WifiInfoViewModel wifiInfoViewModel = serverResolver.viewModel;
                    wifiInfoViewModel.getClass();
                    // Launched in the view model's scope, so it is cancelled when the view model
                    // is cleared.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(wifiInfoViewModel), null, new WifiInfoCoroutine(wifiInfoViewModel, null, 1), 3);
                }
                return;
        }
    }
}
