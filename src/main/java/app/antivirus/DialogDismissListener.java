/*
 * Closes its AlertDialog when the clicked view fires. The id is kept on the listener, but onClick
 * dismisses the dialog and returns for every id value, 0 or any other.
 */
package app.antivirus;

import android.app.AlertDialog;
import android.view.View;

import androidx.annotation.NonNull;

public final class DialogDismissListener implements View.OnClickListener {

    public final int id;

    @NonNull
    public final AlertDialog dialog;

    public DialogDismissListener(@NonNull AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
