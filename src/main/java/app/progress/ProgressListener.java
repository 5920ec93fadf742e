/*
 * Update callback that keeps the owner's expanded flag equal to whether progress is exactly 1.0.
 */
package app.progress;

import app.updates.UpdateCallback;

public final class ProgressListener implements UpdateCallback {
    public final AccelerometerState owner;

    public ProgressListener(AccelerometerState owner) {
        this.owner = owner;
    }

    @Override
    public final void onUpdate() {
        final AccelerometerState state = this.owner;
        final boolean complete = state.progress.getProgress() == 1.0f;
        // The drawable is redrawn only when the flag flips; for example, progress going from 0.5
        // to 0.7 keeps expanded false and triggers no invalidation.
        if (complete != state.expanded) {
            state.expanded = complete;
            state.drawable.invalidateSelf();
        }

    }
}
