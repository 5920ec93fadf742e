package com.utils.antivirustoolkit.ui.notifications;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * The notification service as a returning start with the notification permission brings it up:
 * MainActivity asks Android to start it, and the test plays Android's part by creating the
 * service from that intent.
 */
final class ServiceStart {

    private ServiceStart() {
    }

    /**
     * A WorkManager of this test's application, running its work inline on an in-memory database
     * (what androidx.work:work-testing's WorkManagerTestInitHelper does; that artifact is not in the
     * build). The app then finds it initialized and uses it.
     */
    static void useInlineWorkManager(Context context) {
        Configuration config = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    /** Launches the app after its intro, with the notification permission granted. */
    static ActivityController<MainActivity> startApp(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_START", false).putBoolean("ALREADY_AGREED_1", true).commit();
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle(Duration.ofSeconds(5));
        return activity;
    }

    /** Android's part: creates the service that the app asked to start, with that intent. */
    static ServiceController<NotificationService> createStartedService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    /** Runs the main thread's clock in steps, leaving background threads time to post back. */
    static void idle(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
