/*
 * Exposes a zero default value set when the class initializes.
 */
package app.scheduler;

import core.SchedulerBase;

public abstract class BaseSchedulerConstants extends SchedulerBase {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
