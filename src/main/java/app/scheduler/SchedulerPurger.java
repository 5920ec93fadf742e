/*
 * Reads two system properties when the class loads, to decide whether a periodic purge runs and
 * how often. If the purge is enabled, it installs one single-thread scheduled executor into a
 * shared atomic reference and runs a DispatchRunnable on it at a fixed rate. Java runs static
 * initializers and field initializers in source order, so the first block sets purgeEnabled and
 * purgePeriodSeconds, and purgeService exists, before the second block reads them.
 */
package app.scheduler;

import tasks.DispatchRunnable;
import threads.NamedThreadFactory;

import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Purger by background scheduled task
 */
public abstract class SchedulerPurger {
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        Properties properties = System.getProperties();
        boolean enabled;
        // With the property absent the purge is enabled; when it is present, parseBoolean yields
        // true only for "true" in any letter case.
        if (properties.containsKey("rx2.purge-enabled")) {
            enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        } else {
            enabled = true;
        }
        int period;
        // The period property is read only when the purge is enabled; an absent or non-numeric
        // value gives 1 second.
        if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                period = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException e) {
                period = 1;
            }
        } else {
            period = 1;
        }
        purgeEnabled = enabled;
        purgePeriodSeconds = period;
    }

    public static final AtomicReference<ScheduledExecutorService> purgeService = new AtomicReference<>();

    public static final ConcurrentHashMap purgeRegistry = new ConcurrentHashMap();

    static {
        if (purgeEnabled) {
            // Compare-and-set loop: it stops as soon as an executor is present, so only one
            // executor is kept and scheduled.
            for (; ; ) {
                ScheduledExecutorService curr = purgeService.get();
                if (curr != null) {
                    break;
                }

                ScheduledExecutorService next =
                        Executors.newScheduledThreadPool(1,
                                new NamedThreadFactory("RxSchedulerPurge", 1));

                if (purgeService.compareAndSet(curr, next)) {
                    DispatchRunnable task = new DispatchRunnable(3);
                    // With a period of 1, the task first runs after 1 second and then every 1
                    // second.
                    next.scheduleAtFixedRate(task,
                            SchedulerPurger.purgePeriodSeconds, SchedulerPurger.purgePeriodSeconds,
                            TimeUnit.SECONDS);
                    break;
                } else {
                    // Another thread installed its executor first, so this extra one is shut down
                    // and the loop re-reads the reference.
                    next.shutdownNow();
                }
            }
        }
    }



}
