/*
 * Runs an optional callback with Boolean.TRUE. Unlike BooleanCallbackRunnable it stores no value,
 * so it can only ever report true.
 */
package app.fileops;

public final class CallbackRunnable implements Runnable {

    public final int variant;
    public final app.callbacks.Callback1 callback;

    /**
     * The variant comes first here, the reverse of BooleanCallbackRunnable's argument order.
     */
    public CallbackRunnable(int i, app.callbacks.Callback1 callback) {
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every variant does the same thing, and a null callback makes run a no-op.
        switch (variant) {
            case 0:
                app.callbacks.Callback1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    break;
                }
                break;
            case 1:
                app.callbacks.Callback1 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(Boolean.TRUE);
                    break;
                }
                break;
            default:
                app.callbacks.Callback1 callback3 = this.callback;
                if (callback3 != null) {
                    callback3.invoke(Boolean.TRUE);
                    break;
                }
                break;
        }
    }
}
