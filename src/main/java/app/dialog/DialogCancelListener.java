/*
 * On cancel, sends an empty string, 0 and FALSE to the ChartRenderer's callback, then dismisses
 * the renderer's dialog if one is set.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import app.callbacks.Callback3;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ChartRenderer holder;

    public DialogCancelListener(ChartRenderer holder) {
        this.holder = holder;
    }

    @Override
	public final void onCancel(DialogInterface dialogInterface) {
        ChartRenderer holder = this.holder;
        ((Callback3) holder.callback).invoke("", 0, Boolean.FALSE);
        // The callback runs before this dismiss, so it sees the dialog still open.
        AppCompatDialog dialog = holder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
