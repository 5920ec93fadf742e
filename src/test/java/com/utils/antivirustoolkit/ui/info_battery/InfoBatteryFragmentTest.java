/*
 * Seeds a screen-timeout setting and a sticky battery broadcast, starts MainActivity with the
 * BATTERY_INFO action and runs the main looper before checking the destination and the level and
 * temperature texts. It then works through the screen in a fixed order: the first energy row's
 * switch, then share, then copy. Started activities are cleared before the switch so the next
 * started activity is the one the switch launches. Share's text is read before copy so the
 * clipboard can be compared with it.
 */
package com.utils.antivirustoolkit.ui.info_battery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A notification's BATTERY_INFO action opens the battery screen, which shows the device's battery;
 * its GPS switch opens the location settings, and share and copy carry the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoBatteryFragmentTest {

    @Test
    public void batteryInfoActionShowsTheBatteryAndItsSwitchShareAndCopyWork() {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has a screen timeout setting and a sticky battery broadcast.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60_000);
        // The broadcast is sticky, so the screen can read it whenever it registers. Level 42 over
        // scale 100 gives the expected "42%", and the temperature is in tenths of a degree, so 315
        // gives "31.5℃"; plugged 0 means on battery.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction("BATTERY_INFO")).setup().get();
        // Fifty steps of 100 ms run five seconds of main-looper time, so work posted with delays
        // up to that has run before any assertion.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The launch action alone must route navigation to the battery screen.
        assertEquals(R.id.infoBatteryFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        assertEquals("42%", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        assertEquals("31.5℃", ((TextView) activity.findViewById(R.id.temperature)).getText().toString());

        // The first energy row is GPS: toggling it flips the switch and opens the location settings.
        shadowOf(app).clearNextStartedActivities();
        // findViewHolderForAdapterPosition returns null until the list is laid out, which setup
        // and the looper idling above provide.
        SwitchCompat gps = ((RecyclerView) activity.findViewById(R.id.energyRecycler))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchCompat);
        // The starting state depends on the device's location state, so the check compares with it
        // instead of a fixed value.
        boolean wasOn = gps.isChecked();
        gps.performClick();
        assertNotEquals(wasOn, gps.isChecked());
        // getNextStartedActivity removes the intent it returns, so the chooser below is the next
        // one.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Share sends the rows through the chooser; copy puts them on the clipboard.
        activity.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and the shared rows are that
        // intent's EXTRA_TEXT.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The message prints the whole shared text when the health row is missing.
        assertTrue(shared, shared.contains("Health: Good"));
        activity.findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must produce exactly the text that share sent.
        assertEquals(shared, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
