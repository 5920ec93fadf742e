/*
 * Seeds settings, location permission, a Wi-Fi connection and usage through the test helpers,
 * launches through the launcher intent, and reaches the Wi-Fi screen from its dashboard card.
 * Every info row and usage bar is then bound into a fresh holder and its texts compared in order,
 * so rows off screen are checked too. Last, the screen scrolls to its end and the last row must be
 * visible. openWifiCard is shared with InfoWifiSpeedTest.
 */
package com.utils.antivirustoolkit.ui.info_wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.infodevice.InfoAdapter;
import app.wifi.SpeedBarAdapter;
import app.wifi.WifiItemViewHolder;

import com.utils.antivirustoolkit.DashboardCards;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.WifiDevice;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Dashboard → Wi-Fi → progress → Wi-Fi info: the rows show the connection, the bars ten days of usage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfoWifiRowsTest {

    /** Waits for the dashboard's sections, taps the Wi-Fi card and waits out the progress screen. */
    static void openWifiCard(MainActivity activity) throws InterruptedException {
        // Polling checks the destination every 100 ms, up to 100 times (ten seconds), and stops as
        // soon as the Wi-Fi screen shows.
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        DashboardCards.tap(activity, "WIFI_INFO");
        for (int t = 0; t < 100 && nav.getCurrentDestination().getId() != R.id.infoWifiFragment; t++) {
            run(100);
        }
        // A further 500 ms lets the screen finish setting up; the assert fails if the destination
        // was never reached.
        run(500);
        assertEquals(R.id.infoWifiFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void wifiCardShowsConnectionRowsAndUsageBars() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EarlierRun.settings(context).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiDevice.connect(context);
        WifiDevice.usage();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        openWifiCard(activity);

        View root = activity.getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.infoRecycler);
        List<String> shown = new ArrayList<>();
        InfoAdapter infoAdapter = (InfoAdapter) rows.getAdapter();
        for (int i = 0; i < infoAdapter.getItemCount(); i++) {
            // Each row uses view type 0 and its own holder, so every position is read, not only
            // those laid out.
            InfoAdapter.InfoViewHolder row = infoAdapter.createViewHolder(rows, 0);
            infoAdapter.bindViewHolder(row, i);
            shown.add(row.getBinding().titleView.getText() + ": " + row.getBinding().dataView.getText());
        }
        // The expected order is the adapter's order, so a reordered row fails as well as a wrong
        // value.
        assertEquals(Arrays.asList("WAN name: \"HomeNet\"", "IP: 192.168.1.23", "Status: Connected",
                "Signal: 75%", "Traffic: 55.00GB", "Frequency: 5180", "RSSI: -60",
                "BSSID: a4:2b:b0:11:22:33", "Network id: 7", "TX link speed: 866"), shown);

        // Oldest day first: Wi-Fi (10 - d) GiB plus 1 GiB mobile, labelled day over month.
        RecyclerView bars = root.findViewById(R.id.barList);
        SpeedBarAdapter barAdapter = (SpeedBarAdapter) bars.getAdapter();
        // Labels put the two-digit day above the abbreviated month, in the default locale.
        SimpleDateFormat label = new SimpleDateFormat("dd\nMMM");
        // Position i is 9 − i days ago: i = 0 is nine days back, i = 9 is today.
        for (int i = 0; i < 10; i++) {
            WifiItemViewHolder bar = (WifiItemViewHolder) barAdapter.createViewHolder(bars, 0);
            barAdapter.bindViewHolder(bar, i);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, i - 9);
            assertEquals(label.format(day.getTime()), bar.binding.valueView.getText().toString());
            // With d = 9 − i days ago, (10 − d) GiB of Wi-Fi plus 1 GiB mobile is i + 2: the
            // oldest bar, i = 0, reads "2 GB" and today's reads "11 GB".
            assertEquals((i + 2) + " GB", bar.binding.titleView.getText().toString());
        }

        // The rows sit below the bars: the screen's content scrolls the last one into view.
        NestedScrollView content = (NestedScrollView) root.findViewById(R.id.dataContainer).getParent().getParent();
        // Scrolling by the full content height takes the view to its bottom.
        content.scrollTo(0, content.getChildAt(0).getHeight());
        run(100);
        // getGlobalVisibleRect returns true when any part of the last row is on screen.
        assertTrue(rows.getChildAt(rows.getChildCount() - 1).getGlobalVisibleRect(new Rect()));
    }
}
