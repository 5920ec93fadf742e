package com.utils.antivirustoolkit.ui.info_battery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification's BATTERY_INFO action opens the battery screen, which shows the device's battery. */
@RunWith(RobolectricTestRunner.class)
public class InfoBatteryFragmentTest {

    @Test
    public void batteryInfoActionShowsTheBatteryLevelAndTemperature() {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has a screen timeout setting and a sticky battery broadcast.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60_000);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction("BATTERY_INFO")).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(R.id.infoBatteryFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        assertEquals("42%", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        assertEquals("31.5℃", ((TextView) activity.findViewById(R.id.temperature)).getText().toString());
    }
}
