/*
 * Wraps one of three static InvalidationTracker calls as a no-argument callback. kind, fixed at
 * construction, picks the call: 0 runs c, 1 runs a.
 */
package androidx.room;

import app.callbacks.a_2;

public final class InvalidationTrackerTask implements a_2 {
    public final int kind;
    public final InvalidationTracker tracker;

    public InvalidationTrackerTask(InvalidationTracker tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        switch (kind) {

            case 0: return InvalidationTracker.c(tracker);

            case 1: return InvalidationTracker.a(tracker);

            // Any kind other than 0 or 1, negative values included, runs b.
            default: return InvalidationTracker.b(tracker);
        }
    }
}
