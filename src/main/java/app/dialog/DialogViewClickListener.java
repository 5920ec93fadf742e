/*
 * View click listener that closes the owner's AlertDialog, if one is set, and then runs the
 * owner's no-argument callback.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.Callback0;
import app.component.AppDatabase;

public final class DialogViewClickListener implements View.OnClickListener {

	public final int which;

	public final AppDatabase owner;

	public DialogViewClickListener(AppDatabase owner, int which) {
		this.which = which;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Code 0 and every other code take the same steps: dismiss first, then invoke the
		// callback, so the callback always runs with the dialog already closed.
		switch (this.which) {
            case 0: {
                AppDatabase owner = this.owner;
                AlertDialog alertDialog = (AlertDialog) owner.dialog;
                // A null dialog is skipped and the callback still runs, so a click after the
                // dialog is cleared still reaches the owner.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ((Callback0)owner.callback).invoke();
                return;
            }
            default: {
                AppDatabase owner = this.owner;
                AlertDialog alertDialog = (AlertDialog) owner.dialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ((Callback0)owner.callback).invoke();
                return;
            }
        }
    }
}
