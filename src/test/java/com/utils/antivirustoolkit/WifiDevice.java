/*
 * Sets the device's network state through Robolectric. connect() puts a connected Wi-Fi
 * NetworkInfo, a link address and a WifiInfo on the shadow ConnectivityManager and WifiManager.
 * usage() registers a proxy network-stats binder whose session reports a byte count for each day,
 * derived from how far the requested start time lies from today. The two calls are independent,
 * and each changes global shadow state that a test sets before the code under test reads it.
 */
package com.utils.antivirustoolkit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.NetworkStats;
import android.net.NetworkTemplate;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.Calendar;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** The device's network as a phone has it: a Wi-Fi connection and the system's per-day usage statistics. */
public final class WifiDevice {

    /**
     * 1 073 741 824 bytes; usage() multiplies it by the GiB count for each day.
     */
    public static final long GIB = 1024L * 1024 * 1024;

    private WifiDevice() {
    }

    /** Connected to Wi-Fi "HomeNet" (5180 MHz, -60 dBm, 866 Mbit/s TX) with address 192.168.1.23. */
    public static void connect(Context context) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Available and connected; it is set both as the TYPE_WIFI entry and as the active
        // network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress(InetAddress.getByName("192.168.1.23"), 24));
        // The properties are keyed by cm.getActiveNetwork(), so the active NetworkInfo must be set
        // first.
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), link);

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("a4:2b:b0:11:22:33");
        shadowOf(info).setRssi(-60);
        shadowOf(info).setFrequency(5180);
        shadowOf(info).setNetworkId(7);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        info.setMaxSupportedTxLinkSpeedMbps(866);
        // WifiManager.getConnectionInfo() then returns this object.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The radio's signal level for that RSSI: three quarters of the scale.
        ShadowWifiManager.setSignalLevelInPercent(0.75f);
    }

    /**
     * The network statistics service: on the day {@code d} days before today, Wi-Fi carried
     * (10 - d) GiB and mobile data 1 GiB.
     */
    public static void usage() {
        // Every session method other than getDeviceSummaryForNetwork returns null.
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(
                INetworkStatsSession.class.getClassLoader(), new Class<?>[] {INetworkStatsSession.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("getDeviceSummaryForNetwork")) return null;
                    NetworkTemplate template = (NetworkTemplate) args[0];
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 1);
                    today.set(Calendar.SECOND, 0);
                    // args[1] is the start time, and d is the rounded number of days between it
                    // and 00:01 today. Today's midnight is 60 000 ms earlier, which gives 0;
                    // yesterday's midnight is 1 day 1 minute earlier, which gives 1. Rounding
                    // absorbs the one-minute offset and a DST hour.
                    long d = Math.round((today.getTimeInMillis() - (long) args[1]) / 86_400_000.0);
                    // Wi-Fi templates get (10 - d) GiB, for example 10 GiB today and 7 GiB three
                    // days back; every other template gets 1 GiB.
                    long bytes = template.getMatchRule() == NetworkTemplate.MATCH_WIFI ? (10 - d) * GIB : GIB;
                    // Received gets half and sent gets the rest, so an odd byte goes to sent and
                    // the two always add up to bytes.
                    return new NetworkStats(0, 1).insertEntry("wlan0", bytes / 2, 1, bytes - bytes / 2, 1);
                });
        // Only openSessionForUsageStats returns the session; every other call returns null.
        INetworkStatsService service = (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[] {INetworkStatsService.class},
                (proxy, method, args) -> method.getName().equals("openSessionForUsageStats") ? session : null);
        // Registers the proxy as the binder behind NETWORK_STATS_SERVICE, so later lookups of that
        // service get it.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, service);
    }
}
