package app.scheduler;

import core.SchedulerBase;
import util.Defaults;

/**
 * Loading this class forces Defaults to initialize as a side effect.
 */
public final class SchedulerConstants extends SchedulerBase {
    static {
        // Reading the field initializes its class
        int value = Defaults.initialValue;
    }
}
