/*
 * Runs one of several actions on app-wide static state, chosen by variant. Variant 4 reports
 * result 0 to the current meter session, 5 gives the default sensor manager the config handler and
 * starts it listening, 6 and 8 send state 0 to a listener or callback, and 7 clears the config
 * enabled flag.
 */
package app.fileops;

import app.adapters.ObjectWrapper;
import app.calibration.AccelerometerController;
import app.singleton.BaseSensorManager;
import app.singleton.DefaultInstance;
import app.state.ConfigState;
import app.state.MeterState;
import app.state.SensorState;
import app.state.StateListener;

/**
 * One Runnable type covers several unrelated static actions, chosen by variant. Variant 0 does
 * nothing beyond a static field read; variants 1 to 3 and anything above 8 do nothing.
 */
public final class DispatchRunnable implements Runnable {

    public final int variant;

    public DispatchRunnable(int i) {
        this.variant = i;
    }

    private final void noop() {}

    @Override
    public final void run() {
        int i = this.variant;
        if (i == 0) {
            app.callbacks.Callback1 callback = BaseFileManagerActivity.resultCallback;
            return;
        }
        if (i == 3) {
            return;
        }
        if (i != 4) {
            if (i != 5) {
                if (i == 6) {
                    StateListener stateListener = ConfigState.listener;
                    // The listener may be unset, and this check turns a missing listener into a
                    // no-op.
                    if (stateListener != null) {
                        stateListener.onStateChanged(0);
                    }
                    return;
                }
                if (i == 7) {
                    ConfigState.enabled = false;
                    return;
                }
                if (i != 8) {
                    return;
                } else {
                    ObjectWrapper objectWrapper = SensorState.callback;
                    if (objectWrapper != null) {
                        objectWrapper.onStateChanged(0);
                        return;
                    }
                    return;
                }
            }
            BaseSensorManager baseSensorManager = DefaultInstance.INSTANCE;
            // The handler is set before startListening so it is already in place when listening
            // begins.
            baseSensorManager.setCallbackHandler(ConfigState.handler);
            baseSensorManager.startListening();
            return;
        }
        // With no session stored, nothing is reported.
        AccelerometerController accelerometerController = MeterState.session;
        if (accelerometerController != null) {
            accelerometerController.onResult(0);
        }
    }
}
