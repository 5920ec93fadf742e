/*
 * Plain holder with five static flags and counters shared by all code in the process, plus
 * instance fields that start at Java defaults (null, zero, false).
 */
package app.state2;

public final class SyncState {
    public static boolean isDone;
    public static boolean isPaused;
    public static boolean isRunning;
    public static int pendingCount;
    public static int failureCount;
    public String message;
    public int stepIndex;
    public long startTime;
    public double offsetX;
    public double offsetY;
    public Object payload;
    public int flags;
}
