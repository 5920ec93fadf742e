/*
 * Static count, offset and callback, plus a main-looper handler built with argument 4 at class
 * load.
 */
package app.state;

import app.adapters.ObjectWrapper;

import android.os.Looper;

public abstract class SensorState {

    public static int count;
    public static ObjectWrapper callback;
    public static int offset;
    public static final CalibrationSensorHandler handler;

    static {
        Looper looper = Looper.getMainLooper();
        handler = new CalibrationSensorHandler(looper, 4);
    }
}
