/*
 * Shows a PathDialog for a stored path on the given activity when run. It does so only while the
 * activity is neither destroyed nor finishing, so no dialog is built for an activity that is going
 * away.
 */
package app.fileops;

import android.app.Activity;

import app.log.DeviceInfoUtils;
import app.storage.DocumentTreeKt;
import app.text.DialogText;
import app.ui.PathDialog;

public final class DialogRunnable implements Runnable {

    public final int variant;
    public final Activity activity;
    public final String recentPath;

    public DialogRunnable(Activity activity, String str, int i) {
        this.variant = i;
        this.activity = activity;
        this.recentPath = str;
    }

    @Override
    public final void run() {
        // Variant 0 builds the dialog from text and a PathDialogAction; any other variant uses the
        // constructor that takes only a PathDialogCallback.
        switch (variant) {
            case 0:
                Activity activity = this.activity;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    String str = this.recentPath;
                    // The file count for the path is passed with the path to describePath, which
                    // returns the text for the dialog.
                    int i = DocumentTreeKt.countFiles(activity, str);
                    new PathDialog(activity, new DialogText(DeviceInfoUtils.describePath(activity, i, str)), new PathDialogAction(0, activity, str));
                    break;
                }
                break;
            default:
                Activity activity2 = this.activity;
                if (!activity2.isDestroyed() && !activity2.isFinishing()) {
                    new PathDialog(activity2, new PathDialogCallback(0, activity2, this.recentPath));
                    break;
                }
                break;
        }
    }
}
