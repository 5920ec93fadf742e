/*
 * Static index, timestamp, count and callback, with a main-looper handler built with argument 0
 * when the class loads.
 */
package app.state;

import app.adapters.ObjectWrapper;

import android.os.Looper;

public abstract class ControlState {

    public static int index;
    public static long timestamp;
    public static int count;
    public static ObjectWrapper callback;
    public static final CalibrationSensorHandler handler;

    static {
        Looper looper = Looper.getMainLooper();
        handler = new CalibrationSensorHandler(looper, 0);
    }
}
