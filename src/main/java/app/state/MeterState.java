/*
 * Static mode, level, nullable threshold and controller session, plus a fixed ratio and retry
 * limit and a main-looper handler built with argument 2.
 */
package app.state;

import android.os.Looper;

import app.calibration.AccelerometerController;

public abstract class MeterState {

    public static final double ratio = 20.0;
    public static final int retryLimit = 3;
    public static final CalibrationSensorHandler handler;

    public static int mode;
    public static float level;
    public static java.lang.Float threshold;
    public static AccelerometerController session;

    static {
        Looper looper = Looper.getMainLooper();
        handler = new CalibrationSensorHandler(looper , 2);
    }
}
