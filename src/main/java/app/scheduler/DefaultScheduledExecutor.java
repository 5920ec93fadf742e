/*
 * Abstract ThreadPoolWorker subtype whose constructor passes null and 0 upward.
 */
package app.scheduler;

import threads.ThreadPoolWorker;

public abstract class DefaultScheduledExecutor extends ThreadPoolWorker {
    protected DefaultScheduledExecutor() {
        super(null, 0);
    }
}
