/*
 * Checks the notifications the running service posts and where tapping them leads. Each test sets
 * up the inline WorkManager, starts the app through ServiceStart and creates the service the app
 * asked for. It then feeds system broadcasts or moves the clock. The helpers find a posted
 * notification by the action of the intent its tap would send, read with Robolectric's saved
 * PendingIntent intent. In the second test that tap is delivered to the running activity.
 */
package com.utils.antivirustoolkit.ui.notifications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;

import androidx.navigation.Navigation;

import app.scan.ScanType2;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the running notification service posts, and where a tap on it leads. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNotificationsTest {

    @Test
    public void batteryWifiAndReminderPostTheirNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceStart.useInlineWorkManager(app);
        // A social app on the phone, so every reminder kind has something to show.
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        telegram.applicationInfo = new ApplicationInfo();
        telegram.applicationInfo.packageName = telegram.packageName;
        telegram.applicationInfo.nonLocalizedLabel = "Telegram";
        shadowOf(app.getPackageManager()).installPackage(telegram);
        ActivityController<MainActivity> activity = ServiceStart.startApp(app);
        ServiceStart.createStartedService(app);

        // Sent sticky, as the system sends battery state, so a receiver registered later still
        // gets it; `idle` then runs the receiver's work.
        app.sendStickyBroadcast(fullBattery());
        shadowOf(getMainLooper()).idle();
        Intent battery = tapIntent(app, "BATTERY_INFO");
        assertEquals("actioned", battery.getStringExtra("type"));
        assertTrue(battery.getStringExtra("raw").startsWith("full_"));
        // Its title says the battery is full, in the variant it was built from.
        String variant = battery.getStringExtra("raw").substring("full_".length());
        assertEquals(app.getString(app.getResources().getIdentifier(
                        "notification_battery_full_title_type_" + variant, "string", app.getPackageName())),
                posted(app, "BATTERY_INFO").extras.getString(Notification.EXTRA_TITLE));

        // Marks Wi-Fi as connected before the broadcast, since the Wi-Fi notification is checked
        // only after the network looks connected.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, true));
        shadowOf(getMainLooper()).idle();
        assertEquals("actioned", tapIntent(app, "WIFI_INFO").getStringExtra("type"));

        // The user leaves the app; the reminder is due after the delay from the settings (4 hours
        // unless set).
        activity.pause().stop();
        // Pausing and stopping the activity first counts as leaving the app; the clock then moves
        // past the default four-hour delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(4));
        Intent reminder = null;
        // If several notifications carry "delayed", the last one found is kept.
        for (Notification notification : notifications(app)) {
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            if ("delayed".equals(intent.getStringExtra("type"))) {
                reminder = intent;
            }
        }
        assertNotNull(reminder);
        // `valueOf` throws for any name that is not a ScanType2 constant, so this line asserts
        // that the reminder's action names a scan type.
        ScanType2.valueOf(reminder.getAction());
    }

    @Test
    public void tappingThePostedBatteryNotificationOpensBatteryInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has a screen timeout setting (the battery screen reads it).
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60_000);
        ServiceStart.useInlineWorkManager(app);
        ActivityController<MainActivity> activity = ServiceStart.startApp(app);
        ServiceStart.createStartedService(app);
        app.sendStickyBroadcast(fullBattery());
        shadowOf(getMainLooper()).idle();

        // Sending the content intent records an activity start on the application, which the next
        // line reads.
        posted(app, "BATTERY_INFO").contentIntent.send();
        // MainActivity is singleTask and already running: the tap reaches it as a new intent.
        Intent tap = shadowOf(app).getNextStartedActivity();
        activity.newIntent(tap);
        // Steps the clock in 100 ms slices so navigation work the new intent posts can run.
        ServiceStart.idle(Duration.ofSeconds(5));

        assertEquals(R.id.infoBatteryFragment, Navigation.findNavController(activity.get(), R.id.hostContainer)
                .getCurrentDestination().getId());
    }

    private static Intent fullBattery() {
        // Status FULL, level 100 of scale 100, plugged into AC: the full-battery case the battery
        // notification reacts to.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
    }

    private static Iterable<Notification> notifications(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** The posted notification whose tap has this action. */
    private static Notification posted(Application app, String action) {
        // Returns the first match; throws AssertionError if no posted notification's tap carries
        // `action`.
        for (Notification notification : notifications(app)) {
            if (action.equals(shadowOf(notification.contentIntent).getSavedIntent().getAction())) {
                return notification;
            }
        }
        throw new AssertionError("no notification with action " + action);
    }

    /** The intent a tap on the posted notification with this action starts. */
    private static Intent tapIntent(Application app, String action) {
        Intent intent = shadowOf(posted(app, action).contentIntent).getSavedIntent();
        // Every notification checked this way must open MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
