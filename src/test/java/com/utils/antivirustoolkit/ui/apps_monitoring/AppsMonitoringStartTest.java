/*
 * Starts MainActivity with the APP_MONITORING action, as a notification would, and with no
 * earlier-run settings committed. It then polls until the apps list shows the two installed apps
 * or the polling runs out. The assertions check the navigation destination and that the list has
 * at least two items.
 */
package com.utils.antivirustoolkit.ui.apps_monitoring;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.appinfo.AppsMonitoringDataTest;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification's APP_MONITORING action opens the apps list, which shows the installed apps. */
@RunWith(RobolectricTestRunner.class)
public class AppsMonitoringStartTest {

    @Test
    public void appMonitoringActionListsTheInstalledApps() throws Exception {
        AppsMonitoringDataTest.install("com.example.alpha", "Alpha", 2_000_000L, 3_600_000L);
        AppsMonitoringDataTest.install("com.example.zeta", "Zeta", 50_000_000L, 60_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("APP_MONITORING");
        // setup() takes the activity through create, start and resume, so the action is read at
        // start-up without any tap.
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView recycler = null;
        // Up to 150 rounds of 100 ms looper time plus a 30 ms real sleep: idleFor only advances
        // the main looper, and the sleep gives work on other threads real time to run.
        for (int i = 0; i < 150; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            recycler = activity.findViewById(R.id.appsRecycler);
            // The loop stops as soon as the list reports two items, so the assertions below see
            // the loaded state.
            if (recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 2) break;
        }
        assertEquals(R.id.appsMonitoringFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        assertNotNull(recycler);
        assertNotNull(recycler.getAdapter());
        assertTrue(recycler.getAdapter().getItemCount() >= 2);
    }
}
