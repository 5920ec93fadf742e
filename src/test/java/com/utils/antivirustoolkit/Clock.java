package com.utils.antivirustoolkit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

/** The phone's clock for the tests: the main looper runs in 100 ms steps while background threads get real time. */
public final class Clock {
    private Clock() {
    }

    /** Runs the main looper for ms, pausing 5 ms of real time each step. */
    public static void run(long ms) throws InterruptedException {
        run(ms, 5);
    }

    /** Runs the main looper for ms, pausing pauseMs of real time each step for background threads. */
    public static void run(long ms, long pauseMs) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(pauseMs);
        }
    }
}
