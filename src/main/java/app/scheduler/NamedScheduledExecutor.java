/*
 * Final ThreadPoolWorker subtype forwarding its thread factory and priority unchanged to the
 * superclass.
 */
package app.scheduler;

import threads.ThreadPoolWorker;

import java.util.concurrent.ThreadFactory;

public final class NamedScheduledExecutor extends ThreadPoolWorker {
    public NamedScheduledExecutor(ThreadFactory factory, int priority) {
        super(factory, priority);
    }
}
