/*
 * Gives ActivityManager a fixed memory state, launches MainActivity with the DEVICE_MEMORY action,
 * runs the main looper, and checks the destination and the RAM percentage text.
 */
package com.utils.antivirustoolkit.ui.info_memory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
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

/** The DEVICE_MEMORY action opens the memory screen, which shows the share of RAM in use. */
@RunWith(RobolectricTestRunner.class)
public class InfoMemoryFragmentTest {

    @Test
    public void deviceMemoryActionShowsTheUsedRamPercentage() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        // Used memory is total minus available: 4,000,000,000 − 1,000,000,000 = 3,000,000,000,
        // which is 75% of the total, the expected text.
        memory.availMem = 1_000_000_000L;
        memory.threshold = 200_000_000L;
        // Set before launch, so the screen reads these values when it is first shown.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction("DEVICE_MEMORY")).setup().get();
        // Fifty steps of 100 ms give five seconds of looper time.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.id.infoMemoryFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        assertEquals("75%", ((TextView) activity.findViewById(R.id.ramPercentage)).getText().toString());
    }
}
