/*
 * Checks the app-details screen in Robolectric. The test installs two apps through
 * AppsMonitoringDataTest and registers a proxy network-statistics service that reports fixed Wi-Fi
 * traffic. It reaches the apps list through AppsMonitoringSortTest.openListFromDashboard and taps
 * the first row, Alpha. It then checks the usage figures, the granted-permission chips, and the
 * intents the settings and uninstall buttons start. Last, it goes back, removes Zeta from the
 * package manager while its row is still listed, and taps it; the details screen then returns to
 * the list at once.
 */
package com.utils.antivirustoolkit.ui.apps_monitoring;

import static com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringSortTest.nameAt;
import static com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringSortTest.openListFromDashboard;
import static com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringSortTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.content.Context;
import android.content.Intent;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStatsHistory;
import android.net.NetworkTemplate;
import android.provider.Settings;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.appinfo.AppsMonitoringDataTest;

import com.google.android.material.chip.ChipGroup;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.apps_monitoring.details.AppsMonitoringDetailsFragment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

/** A tap on a row of the apps list opens its details; its buttons open the app's settings and uninstall; a package gone since goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppsMonitoringDetailsTest {

    /**
     * One day in milliseconds, used both as the history's bucket length and as the divisor for the
     * daily byte rate.
     */
    private static final long DAY = 86_400_000L;

    /** The network statistics service: every app received 1 MiB a day over Wi-Fi, nothing over mobile data. */
    private static void networkUsage() {
        // The proxy session answers only getHistoryIntervalForUid; every other call returns null.
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(
                INetworkStatsSession.class.getClassLoader(), new Class<?>[] {INetworkStatsSession.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("getHistoryIntervalForUid")) return null;
                    // The handler reads the network template from argument 0 and the interval
                    // start and end from arguments 5 and 6.
                    long start = (long) args[5], end = (long) args[6];
                    NetworkStatsHistory history = new NetworkStatsHistory(DAY);
                    if (((NetworkTemplate) args[0]).getMatchRule() == NetworkTemplate.MATCH_WIFI) {
                        // Received bytes are interval length × 1,048,576 / DAY, with 0 sent: one
                        // day gives 1,048,576 and seven days 7,340,032, which the details card
                        // shows as 1 MB and 7 MB.
                        history.recordData(start, end, (end - start) * 1_048_576L / DAY, 0L);
                    }
                    return history;
                });
        INetworkStatsService service = (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[] {INetworkStatsService.class},
                (proxy, method, args) -> method.getName().equals("openSessionForUsageStats") ? session : null);
        // Registered as the binder behind the network-stats service name, so the
        // network-statistics manager talks to this proxy.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, service);
    }

    @Test
    public void rowOpensDetailsWithFiguresChipsAndButtons() throws Exception {
        AppsMonitoringDataTest.install("com.example.alpha", "Alpha", 2_000_000L, 3_600_000L);
        AppsMonitoringDataTest.install("com.example.zeta", "Zeta", 50_000_000L, 60_000L);
        networkUsage();
        MainActivity activity = openListFromDashboard();
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        assertEquals("Alpha", nameAt(activity, 0));
        rows(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        run(1000, 10);
        assertEquals(R.id.appsMonitoringDetailsFragment, nav.getCurrentDestination().getId());
        // The package name reaches the details destination as its "package" argument.
        assertEquals("com.example.alpha", nav.getCurrentBackStackEntry().getArguments().getString("package"));

        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.appName)).getText().toString());
        AppsMonitoringDetailsFragment details = (AppsMonitoringDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.hostContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        // Alpha's 3,600,000 ms of use is exactly one hour, shown as "01h 00m 00s".
        assertEquals("01h 00m 00s", details.binding.timeUsageCard.secondValue.getText().toString());
        // Alpha's 2,000,000 bytes divided by 1,048,576 come to about 1.907, shown as "1.9 MB".
        assertEquals("1.9 MB", details.binding.storageUsageCard.firstValue.getText().toString());
        assertEquals("1 MB", details.binding.networkUsageCard.firstValue.getText().toString());
        assertEquals("7 MB", details.binding.networkUsageCard.secondValue.getText().toString());
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        // The month's length is computed from the calendar, so the expected megabytes match
        // whatever month the test runs in; rounding absorbs a daylight-saving hour.
        long monthDays = Math.round((System.currentTimeMillis() - monthAgo.getTimeInMillis()) / (double) DAY);
        assertEquals(monthDays + " MB", details.binding.networkUsageCard.thirdValue.getText().toString());
        // Granted permissions only, as chips: the camera and all-files access (Robolectric's app ops
        // allow every op), not the internet nor media access.
        ChipGroup chips = activity.findViewById(R.id.permissionsChips);
        List<String> chipTexts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) chipTexts.add(((TextView) chips.getChildAt(i)).getText().toString());
        assertEquals(List.of("CAMERA", "StorageManager"), chipTexts);
        // The title counts granted permissions over requested ones: two chips out of four.
        assertEquals("Permissions 2/4", ((TextView) activity.findViewById(R.id.permissionsTitle)).getText().toString());

        // The settings button starts the app-details settings intent for the package, and the
        // delete button below starts ACTION_DELETE for it.
        activity.findViewById(R.id.appSettingsBtn).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.alpha", settings.getDataString());
        activity.findViewById(R.id.deleteAppBtn).performClick();
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.alpha", uninstall.getDataString());

        // Back to the list; Zeta is uninstalled meanwhile, so its details go back at once.
        activity.findViewById(R.id.backBtn).performClick();
        run(1000, 10);
        assertEquals(R.id.appsMonitoringFragment, nav.getCurrentDestination().getId());
        // Zeta is removed only after the list has loaded, so its row is still shown and can be
        // tapped.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.zeta");
        assertEquals("Zeta", nameAt(activity, 1));
        rows(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        run(1000, 10);
        // The destination is still the list after the tap, because the details screen found no
        // package and went straight back.
        assertEquals(R.id.appsMonitoringFragment, nav.getCurrentDestination().getId());
    }
}
