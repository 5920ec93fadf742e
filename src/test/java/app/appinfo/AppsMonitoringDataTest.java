/*
 * Installs two apps into Robolectric's shadow package manager, storage-stats manager and
 * usage-stats manager, then reads them back through AppInfoHelper and AppUsageData. One test
 * checks permission grant flags, code bytes and weekly foreground time. The other sorts the list
 * with SortComparator in several modes and checks which app comes first. The apps pull the orders
 * apart: Zeta has 50,000,000 bytes and one minute a week, while Alpha has 2,000,000 bytes and one
 * hour.
 */
package app.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.os.storage.StorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.fileops.SortComparator;
import app.usage.AppListView;
import app.usage.AppUsageData;
import app.usage.UsageInterval;

/** The figures the apps-monitoring list and details read, and the list's sort orders. */
@RunWith(RobolectricTestRunner.class)
public class AppsMonitoringDataTest {

    private Context context;
    private AppInfoHelper helper;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        install("com.example.zeta", "Zeta", 50_000_000L, 60_000L);
        install("com.example.alpha", "Alpha", 2_000_000L, 3_600_000L);
        // The list-view callbacks do nothing, because the tests read the helper's cache directly.
        helper = new AppInfoHelper(context, new AppListView() {
            @Override public void onRefresh() { }
            @Override public void updateUi() { }
        });
    }

    /** Installs an app as the device holds it: permissions, an icon, storage and a week's foreground time. */
    public static void install(String packageName, String label, long bytes, long weekMillis) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = new String[]{"android.permission.CAMERA", "android.permission.INTERNET"};
        // The flags pair with requestedPermissions by index: CAMERA is granted and INTERNET is
        // not, which the details test reads as true and false.
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, 0};
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.targetSdkVersion = 33;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));

        // StorageStats has no public constructor or setter, so the test makes an instance by
        // reflection and writes codeBytes into it.
        StorageStats stats = StorageStats.class.getDeclaredConstructor().newInstance();
        Field code = StorageStats.class.getDeclaredField("codeBytes");
        code.setAccessible(true);
        code.setLong(stats, bytes);
        // The stats are filed under the default volume and the current user, where the details
        // test expects queryStorageStats to find 50,000,000 bytes.
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);

        long now = System.currentTimeMillis();
        // Usage is stored under the weekly interval, in a window that ends one second before now,
        // with the given foreground time.
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_WEEKLY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(now - 60_000L).setLastTimeStamp(now - 1_000L)
                        .setTotalTimeInForeground(weekMillis).build());
    }

    private AppUsageData load(String packageName) throws Exception {
        ApplicationInfo app = context.getPackageManager().getApplicationInfo(packageName, 0);
        // getRequestedPermissions maps each requested permission to its granted flag.
        LinkedHashMap<String, Boolean> permissions = helper.getRequestedPermissions(packageName);
        return new AppUsageData(app, app.loadLabel(context.getPackageManager()).toString(), null, packageName,
                permissions, new LinkedHashMap<>(), new LinkedHashMap<>(), helper.queryStorageStats(packageName));
    }

    @Test
    public void detailsFiguresComeFromTheSystemServices() throws Exception {
        AppUsageData zeta = load("com.example.zeta");
        assertTrue(zeta.getAppPermissionsMap().get("android.permission.CAMERA"));
        assertFalse(zeta.getAppPermissionsMap().get("android.permission.INTERNET"));
        assertEquals(50_000_000L, zeta.getStorageStats().getAppBytes());

        // zeta goes into the cache before loadUsageStats runs, and the week time is then read from
        // zeta itself.
        helper.getCache().add(zeta);
        helper.loadUsageStats();
        assertEquals(60_000L, zeta.getTimeUsage().get(UsageInterval.WEEK).getTotalTimeInForeground());
    }

    @Test
    public void listSortsByNameStorageAndWeekTime() throws Exception {
        List<AppUsageData> apps = helper.getCache();
        apps.add(load("com.example.zeta"));
        apps.add(load("com.example.alpha"));
        helper.loadUsageStats();

        List<AppUsageData> list = new ArrayList<>(apps);
        // After each sort only the first entry is checked. The expected leader follows from the
        // two apps' names, sizes and week times.
        list.sort(new SortComparator(15));
        assertEquals("Alpha", list.get(0).appName);
        list.sort(new SortComparator(new Object(), 19));
        assertEquals("Zeta", list.get(0).appName);
        list.sort(new SortComparator(new Object(), 16));
        assertEquals("Alpha", list.get(0).appName);
        list.sort(new SortComparator(20));
        assertEquals("Alpha", list.get(0).appName);
        list.sort(new SortComparator(17));
        assertEquals("Zeta", list.get(0).appName);
    }
}
