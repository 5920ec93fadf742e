/*
 * Lets the user pick a document tree by starting the system picker with startActivityForResult, so
 * the result comes back to the activity under request code 1001 or 1002. Variant 0 sends the plain
 * intent; any other variant also sets the SHOW_ADVANCED extra and uses 1002. A failed start is
 * retried once with a wildcard type, and a second failure ends in a toast instead of an exception.
 */
package app.fileops;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.log.AppUtilsKt;
import com.utils.antivirustoolkit.R;

public final class OpenDocumentTreeAction implements app.callbacks.Callback0 {

    public final int variant;
    public final Activity activity;

    public OpenDocumentTreeAction(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Activity activity = this.activity;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                try {
                    // Request code 1001 lets the activity's result handling tell this picker apart
                    // from the 1002 one.
                    activity.startActivityForResult(intent, 1001);
                } catch (Exception e) {
                    // Retry with a wildcard type when the plain intent cannot be started
                    intent.setType("*/*");
                    try {
                        activity.startActivityForResult(intent, 1001);
                    } catch (ActivityNotFoundException e1) {
                        // No activity could handle the intent even on the retry, so the
                        // disabled-service message is shown.
                        AppUtilsKt.showToastWithTitle(activity, R.string.system_service_disabled, 1);
                    } catch (Exception e1) {
                        // Any other failure on the retry is reported as an unknown error, and
                        // nothing is rethrown.
                        AppUtilsKt.showToastWithTitle(activity, R.string.unknown_error_occurred, 0);
                    }
                }
                break;
            }
            default: {
                Activity activity = this.activity;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // Asks the picker to show advanced storage locations as well.
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                try {
                    activity.startActivityForResult(intent, 1002);
                } catch (Exception e) {
                    // Retry with a wildcard type when the plain intent cannot be started
                    intent.setType("*/*");
                    try {
                        activity.startActivityForResult(intent, 1002);
                    } catch (ActivityNotFoundException e1) {
                        AppUtilsKt.showToastWithTitle(activity, R.string.system_service_disabled, 1);
                    } catch (Exception e1) {
                        AppUtilsKt.showToastWithTitle(activity, R.string.unknown_error_occurred, 0);
                    }
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
