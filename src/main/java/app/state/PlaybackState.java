package app.state;

import app.adapters.SortAdapter;

import android.os.Looper;

import app.singleton.BaseSensorManager;

import app.singleton.DefaultInstance;

public abstract class PlaybackState {

    public static final CalibrationSensorHandler handler;

    public static float peakLeft;
    public static float peakRight;
    public static float rmsLeft;
    public static float rmsRight;

    public static float gainLeft;
    public static float gainRight;
    public static float lowLevel;
    public static float highLevel;

    public static float rmsRight2;
    public static int bufferIndex;
    public static int sampleCount;

    public static int frameIndex;
    public static int sampleRate;

    public static SortAdapter callback;

    static {
        Looper looper = Looper.getMainLooper();
        // Built once when the class loads and bound to the main looper.
        handler = new CalibrationSensorHandler(looper , 1);
    }

    /**
     * Clears all values, then hands the handler to the shared manager and starts it.
     */
    public static void reset() {
        peakLeft         = 0.0f;
        peakRight        = 0.0f;
        rmsLeft          = 0.0f;
        rmsRight         = 0.0f;
        gainLeft         = 0.0f;
        gainRight        = 0.0f;
        lowLevel         = 0.0f;
        highLevel        = 0.0f;
        rmsRight2        = 0.0f;
        bufferIndex      = 0;
        sampleCount      = 0;
        frameIndex       = 0;
        sampleRate       = 0;

        // The handler is registered before listening starts, so the shared manager's callbacks
        // reach this class's handler. ConfigState.reset registers its own handler on the same
        // shared instance.
        BaseSensorManager manager = DefaultInstance.INSTANCE;
        manager.setCallbackHandler(handler);
        manager.startListening();
    }
}
