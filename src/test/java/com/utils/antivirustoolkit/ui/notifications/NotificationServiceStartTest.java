/*
 * Checks the two ways the notification service gets started and what it does once running. A
 * returning launch of MainActivity, with the notification permission granted and the intro flags
 * set, must ask Android to start NotificationService. The boot receiver must start it too, tagging
 * the intent with the boot action. When the test creates that service, it must enqueue one unique
 * restart job. That job is checked through an inline WorkManager, so it can be read without
 * waiting for a background executor.
 */
package com.utils.antivirustoolkit.ui.notifications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification service: started by a returning start with the permission, and by a boot; once
 * running it enqueues its periodic restart.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceStartTest {

    @Test
    public void returningStartWithThePermissionStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // What the intro leaves behind on a phone that has been through it.
        app.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_START", false).putBoolean("ALREADY_AGREED_1", true).commit();
        Intent intent = new Intent(app, MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // `setup` runs the activity through create, start and resume before the clock is stepped.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Steps 5 s of main-looper time in 100 ms slices, so delayed work the launch posts gets to
        // run and post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Returns null if nothing asked for a service, which the next assertion catches.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bootBroadcastStartsTheServiceWhichEnqueuesItsRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before anything touches WorkManager, so the service enqueues into this inline
        // instance.
        ServiceStart.useInlineWorkManager(app);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_BOOT_COMPLETED, started.getAction());

        // The test plays Android's part, creating the service from the intent the receiver sent;
        // startCommand gets flags 0 and start id 1.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("work_" + app.getPackageName()).get();
        // The unique work name is "work_" plus the package name; exactly one entry must exist and
        // wait as ENQUEUED. WorkManager tags each request with its worker class name, which the
        // last check reads.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(work.get(0).getTags().contains(RestartServiceWorker.class.getName()));
    }
}
