/*
 * Dialog dismiss listener that holds an activity and a type. Type 0 wraps its work on the activity
 * in a try that prints and swallows any exception, while every other type runs the same work
 * without a guard.
 */
package app.background;

import android.content.DialogInterface;

import com.utils.antivirustoolkit.ui.MainActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
	public final MainActivity activity;
    public final int type;

    public DismissListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
	
	@Override
    public void onDismiss(DialogInterface dialog) {
		switch (type) {
            case 0:
                try {
                    activity.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                activity.getClass();
                break;
        }
	}
}
