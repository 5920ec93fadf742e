/*
 * Deferred consent retry: running it calls the manager's checkConsent with the stored activity and
 * the two callbacks in the order they were given. Both kind values make the same call; kind
 * records which failure path scheduled it, 0 for info update and 1 for form load.
 */
package ads;

import com.utils.antivirustoolkit.ui.MainActivity;

public final class DelayedRetry implements Runnable {
    public final int kind;
    public final BaseAdManager manager;
    public final MainActivity activity;
    public final androidx.room.g first;
    public final androidx.room.g second;

    public DelayedRetry(BaseAdManager manager, MainActivity activity, androidx.room.g first, androidx.room.g second, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                manager.checkConsent(this.activity, this.first, this.second);
                break;
            default:
                manager.checkConsent(this.activity, this.first, this.second);
                break;
        }
    }
}
