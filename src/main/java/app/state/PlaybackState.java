/*
 * Static float fields hold X, Y and Z start, minimum and maximum values, alongside int buffer,
 * sample, frame and rate counters. A main-looper handler built with argument 1 is created at class
 * load. reset returns every value to zero and then starts the shared sensor manager with that
 * handler.
 */
package app.state;

import app.adapters.ObjectWrapper;

import android.os.Looper;

import app.singleton.BaseSensorManager;

import app.singleton.DefaultInstance;

public abstract class PlaybackState {

    public static final CalibrationSensorHandler handler;

    public static float startX;
    public static float startY;
    public static float startZ;
    public static float maxX;

    public static float minX;
    public static float maxY;
    public static float minY;
    public static float maxZ;

    public static float minZ;
    public static int bufferIndex;
    public static int sampleCount;

    public static int frameIndex;
    public static int sampleRate;

    public static ObjectWrapper callback;

    static {
        Looper looper = Looper.getMainLooper();
        handler = new CalibrationSensorHandler(looper , 1);
    }

    /**
     * Clears all values, then hands the handler to the shared manager and starts it.
     */
    public static void reset() {
        startX         = 0.0f;
        startY        = 0.0f;
        startZ          = 0.0f;
        maxX         = 0.0f;
        minX         = 0.0f;
        maxY        = 0.0f;
        minY         = 0.0f;
        maxZ        = 0.0f;
        minZ        = 0.0f;
        bufferIndex      = 0;
        sampleCount      = 0;
        frameIndex       = 0;
        sampleRate       = 0;

        // The handler is set before startListening so the manager already has it when listening
        // starts.
        BaseSensorManager manager = DefaultInstance.INSTANCE;
        manager.setCallbackHandler(handler);
        manager.startListening();
    }
}
