/*
 * Static values for a level, an index and an enabled flag, plus a main-looper handler built with
 * argument 3. reset clears the values, then registers that handler with the shared sensor manager
 * before starting it.
 */
package app.state;

import android.os.Looper;

import app.singleton.BaseSensorManager;

import app.singleton.DefaultInstance;

public abstract class ConfigState {

    public static float level;
    public static int index;
    public static boolean enabled;
    public static final CalibrationSensorHandler handler;
    public static StateListener listener;

    static {
        Looper looper = Looper.getMainLooper();
        handler = new CalibrationSensorHandler(looper, 3);
    }

    public static void reset() {
        level = 0.0f;
        index = 0;
        enabled = false;
        BaseSensorManager manager = DefaultInstance.INSTANCE;
        manager.setCallbackHandler(handler);
        manager.startListening();
    }
}
