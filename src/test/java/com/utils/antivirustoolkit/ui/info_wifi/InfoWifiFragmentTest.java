/*
 * Grants fine location, registers a network statistics service, clears the active network, then
 * launches MainActivity with the WIFI_INFO action and runs the main looper. The fragment is taken
 * from the navigation host, and its info items must hold a Status row reading Disconnected.
 */
package com.utils.antivirustoolkit.ui.info_wifi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/** The WIFI_INFO action opens the Wi-Fi screen; with no connection its status row says Disconnected. */
@RunWith(RobolectricTestRunner.class)
public class InfoWifiFragmentTest {

    @Test
    public void wifiInfoActionWithoutConnectionShowsDisconnected() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so any permission check the screen makes at start already passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A phone has the network statistics service (Robolectric publishes none).
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                ReflectionHelpers.createNullProxy(INetworkStatsService.class));
        // A null active network stands for no connection, the case this test checks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction("WIFI_INFO")).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The navigation host inside hostContainer holds the shown screen as its primary
        // navigation fragment.
        InfoWifiFragment fragment = (InfoWifiFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.hostContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        // Kotlin's Pair compares by value, so contains matches a newly built pair; on failure the
        // message prints every item.
        assertTrue(String.valueOf(fragment.getInfoItems()),
                fragment.getInfoItems().contains(new Pair<>("Status", "Disconnected")));
    }
}
