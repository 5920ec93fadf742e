package app.dialog;

import android.content.DialogInterface;

import app.tasks.AppContext;

/**
 * Cancel listener that takes no action besides reading the shared state value.
 */
public final class DialogNoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The value read is discarded, so a cancel leaves all state unchanged.
        int i = AppContext.state;
    }
}
