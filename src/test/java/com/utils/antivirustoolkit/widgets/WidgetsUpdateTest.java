package com.utils.antivirustoolkit.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The battery-time, CPU, Wi-Fi and cellular widgets draw the device's figures, set their next alarm
 * (whose update draws the traffic of the pass between) and tap open their screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsUpdateTest {

    private static final int MIB = 1024 * 1024;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void eachWidgetDrawsItsFiguresSchedulesItsNextUpdateAndOpensItsScreen() {
        // The phone: charging at 75 % with 1 h 30 m to go, Wi-Fi at -50 dBm and mobile data connected.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 75).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setChargeTimeRemaining(5_400_000L);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-50);
        // The radio's level for -50 dBm: the top of the scale (Robolectric keeps this setting across tests).
        ShadowWifiManager.setSignalLevelInPercent(1f);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ShadowTrafficStats.setTotalRxBytes(1024 * MIB);
        ShadowTrafficStats.setTotalTxBytes(MIB);
        ShadowTrafficStats.setMobileRxBytes(512 * MIB);
        ShadowTrafficStats.setMobileTxBytes(0);

        View time = place(BatteryTimeWidget.class, R.layout.widget_battery_time);
        assertEquals("75%", text(time, R.id.percentage));
        assertEquals("Time left: 1 h 30 m", text(time, R.id.time));
        assertEquals(View.VISIBLE, time.findViewById(R.id.chargingView).getVisibility());
        assertEquals(View.GONE, time.findViewById(R.id.dischargingView).getVisibility());
        tapOpens(time, "BATTERY_INFO");

        // The CPU figures are the host's /sys/devices/system/cpu, as a phone's kernel gives them.
        View cpu = place(CpuAppWidget.class, R.layout.widget_cpu);
        assertTrue(text(cpu, R.id.percentage), text(cpu, R.id.percentage).matches("\\d+%"));
        File[] cores = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> name.matches("cpu[0-9]+"));
        int coreCount = cores == null ? 1 : cores.length;
        assertEquals(coreCount < 8 ? View.GONE : View.VISIBLE, cpu.findViewById(R.id.cpuC8).getVisibility());
        tapOpens(cpu, "DEVICE_INFO");

        View wifiWidget = place(WifiWidget.class, R.layout.widget_traffic);
        View cellWidget = place(CelluarWidget.class, R.layout.widget_traffic_cell);
        // A second widget of each kind: one pass updates both, and both show the pass's speed.
        View wifiWidget2 = place(WifiWidget.class, R.layout.widget_traffic);
        View cellWidget2 = place(CelluarWidget.class, R.layout.widget_traffic_cell);
        assertEquals("Signal: 100%", text(wifiWidget, R.id.signal));
        assertEquals("Connected", text(wifiWidget, R.id.status));
        assertEquals("Connected", text(cellWidget, R.id.status));
        // Five seconds later the counters have grown by 3 MiB down, 1 MiB up (Wi-Fi) and 2 MiB down
        // (mobile); the alarms' updates show the speeds (Mbit per pass) and the earlier totals.
        ShadowTrafficStats.setTotalRxBytes(1027 * MIB);
        ShadowTrafficStats.setTotalTxBytes(2 * MIB);
        ShadowTrafficStats.setMobileRxBytes(514 * MIB);
        fireAlarmOf(new WifiWidget());
        fireAlarmOf(new CelluarWidget());
        assertEquals("24", text(wifiWidget, R.id.speedDownload));
        assertEquals("8", text(wifiWidget, R.id.speedUpload));
        assertEquals("Usage: 1.0Gb", text(wifiWidget, R.id.usage));
        assertEquals("16", text(cellWidget, R.id.speedDownload));
        assertEquals("Usage: 0.5Gb", text(cellWidget, R.id.usage));
        assertEquals("24", text(wifiWidget2, R.id.speedDownload));
        assertEquals("16", text(cellWidget2, R.id.speedDownload));
        tapOpens(wifiWidget, "WIFI_INFO");
        tapOpens(cellWidget, "WIFI_INFO");
    }

    /** Places the widget on the home screen (its first update runs) and checks its next alarm. */
    private View place(Class<? extends AppWidgetProvider> provider, int layout) {
        View view = widgets.getViewFor(widgets.createWidget(provider, layout));
        alarmOf(provider);
        return view;
    }

    private ShadowAlarmManager.ScheduledAlarm alarmOf(Class<?> provider) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(provider.getName())
                    && AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("no next alarm for " + provider.getSimpleName());
    }

    /**
     * The system hands the alarm's broadcast to the one provider it names (Robolectric would hand
     * it to every receiver of the action), which runs the update for the ids it carries.
     */
    private void fireAlarmOf(AppWidgetProvider provider) {
        provider.onReceive(app, shadowOf(alarmOf(provider.getClass()).operation).getSavedIntent());
    }

    /** The tap opens MainActivity with the action the splash turns into the screen. */
    private void tapOpens(View widget, String action) {
        widget.findViewById(R.id.statusTitle).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(action, started.getAction());
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
