/*
 * Keeps one static set of message strings: both log methods add a message only when it is not
 * already in the set, the exception argument goes unused, and reset leaves the set as it is.
 */
package app.graphics;

import java.util.HashSet;

public abstract class LogUtils {
    public static final AccelerometerState state = new AccelerometerState();

    public static void reset() {
        state.getClass();
    }

    public static void logWarningOnce(String message) {
        state.getClass();
        HashSet loggedMessages = AccelerometerState.loggedMessages;
        if (!loggedMessages.contains(message)) {
            loggedMessages.add(message);
        }
    }

    public static void logErrorOnce(String message, Throwable exception) {
        state.getClass();
        HashSet loggedMessages = AccelerometerState.loggedMessages;
        if (!loggedMessages.contains(message)) {
            loggedMessages.add(message);
        }
    }
}
