/*
 * Key listener for the file picker dialog that turns a released back key into navigation one level
 * up. While the breadcrumb trail has more than one entry, it removes the last crumb, sets
 * currentPath to the new last crumb's path without trailing slashes, and submits an i_2 task to
 * BackgroundExecutor. At the top level it dismisses the dialog.
 */
package filepicker;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.room.i_2;

import app.executor.BackgroundExecutor;

import com.alnero.filemanager.views.Breadcrumbs;
import com.utils.antivirustoolkit.R;

import kotlin.text.StringsKt;

public final class FilePickerBackKeyListener implements DialogInterface.OnKeyListener {
    public final FilePicker filePicker;

    public FilePickerBackKeyListener(FilePicker filePicker) {
        this.filePicker = filePicker;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only ACTION_UP of the back key is acted on, but true is returned for every key and
        // action, so the event never falls through to the dialog's own key handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode2 = KeyEvent.KEYCODE_BACK;
            if (keyCode == keyCode2) {
                FilePicker filePicker = this.filePicker;
                Breadcrumbs breadcrumbs = (Breadcrumbs) filePicker.host.findViewById(R.id.filepicker_breadcrumbs);
                // More than one crumb means there is a parent level to return to. With one or
                // none, control falls through to dismissing the dialog.
                if (breadcrumbs.getItemCount() > 1) {
                    // Step back one level: drop the last breadcrumb and reload the listing
                    ViewGroup viewGroup = breadcrumbs.container;
                    viewGroup.removeView(viewGroup.getChildAt(viewGroup.getChildCount() - 1));
                    // trimEnd removes every trailing '/', so a crumb path of
                    // "/storage/emulated/0/" becomes "/storage/emulated/0".
                    filePicker.currentPath = StringsKt.trimEnd(breadcrumbs.getLastItem().getPath(), '/');
                    BackgroundExecutor.execute(new i_2(filePicker, 5));
                    return true;
                }
                // The dialog may be null, in which case the back key is still consumed but nothing
                // closes.
                AppCompatDialog appCompatDialog = filePicker.dialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
            }
        }
        return true;
    }
}
