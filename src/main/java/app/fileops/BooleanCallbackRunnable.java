/*
 * Hands a fixed boolean to an optional callback when run, for example after
 * ActivityCallbackInvoker posts it to the UI thread.
 */
package app.fileops;

public final class BooleanCallbackRunnable implements Runnable {

    public final int variant;
    public final app.callbacks.Callback1 callback;
    public final boolean value;

    public BooleanCallbackRunnable(app.callbacks.Callback1 callback, boolean z, int i) {
        this.variant = i;
        this.callback = callback;
        this.value = z;
    }

    @Override
    public final void run() {
        // All three branches behave alike: a null callback is skipped without error, and otherwise
        // it gets the boxed value, so the variant changes nothing visible.
        switch (variant) {
            case 0:
                app.callbacks.Callback1 callback = this.callback;
                if (callback != null) {
                    // Boolean.valueOf returns the cached TRUE or FALSE instance instead of
                    // allocating a new one.
                    callback.invoke(Boolean.valueOf(this.value));
                    break;
                }
                break;
            case 1:
                app.callbacks.Callback1 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(Boolean.valueOf(this.value));
                    break;
                }
                break;
            default:
                app.callbacks.Callback1 callback3 = this.callback;
                if (callback3 != null) {
                    callback3.invoke(Boolean.valueOf(this.value));
                    break;
                }
                break;
        }
    }
}
