/*
 * DialogInterface click listener that closes the AlertDialog held by an AppDatabase owner and then
 * reports a Boolean result to the owner's callback.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.component.AppDatabase;
import app.fileops.MultiActionFunction;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
	public final int which;
	public final AppDatabase owner;

	public DialogButtonClickListener(AppDatabase owner, int which) {
		this.which = which;
		this.owner = owner;
	}

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        // Branches on the code fixed at construction, not on the button index the dialog passes
        // in; code 0 reports TRUE and every other code reports FALSE.
        switch (this.which) {
            case 0 -> {
                AppDatabase owner = this.owner;
                AlertDialog alertDialog = (AlertDialog) owner.dialog;
                // A null dialog is skipped; the callback still runs.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ((MultiActionFunction) owner.callback).invoke(Boolean.TRUE);
            }
            default -> {
                AppDatabase owner = this.owner;
                AlertDialog alertDialog2 = (AlertDialog) owner.dialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                ((MultiActionFunction) owner.callback).invoke(Boolean.FALSE);
            }
        }
    }
}
