/*
 * Takes a Boolean from a one-argument callback and passes it on to another callback on the
 * activity's UI thread, wrapped in a BooleanCallbackRunnable.
 */
package app.fileops;

import android.app.Activity;

public final class ActivityCallbackInvoker implements app.callbacks.Callback1 {

    public final int variant;
    public final Activity activity;
    public final app.callbacks.Callback1 callback;

    public ActivityCallbackInvoker(Activity activity, app.callbacks.Callback1 callback, int i) {
        this.variant = i;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException when obj is null and ClassCastException when it is
        // not a Boolean.
        boolean value = (Boolean) obj;
        // Variant 0 becomes runnable variant 0, 1 becomes 2, and anything else becomes 1; every
        // runnable variant makes the same null-checked call.
        switch (this.variant) {
            case 0:
                Activity activity = this.activity;
                activity.runOnUiThread(new BooleanCallbackRunnable(this.callback, value, 0));
                break;
            case 1:
                Activity activity2 = this.activity;
                activity2.runOnUiThread(new BooleanCallbackRunnable(this.callback, value, 2));
                break;
            default:
                Activity activity3 = this.activity;
                activity3.runOnUiThread(new BooleanCallbackRunnable(this.callback, value, 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
