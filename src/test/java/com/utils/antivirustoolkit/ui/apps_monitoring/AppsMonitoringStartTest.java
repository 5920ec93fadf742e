package com.utils.antivirustoolkit.ui.apps_monitoring;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.storage.StorageManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** A notification's APP_MONITORING action opens the apps list, which shows the installed apps. */
@RunWith(RobolectricTestRunner.class)
public class AppsMonitoringStartTest {

    private static void install(String packageName, String label, long bytes, long weekMillis) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = new String[]{"android.permission.CAMERA"};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.targetSdkVersion = 33;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        // The figures the system keeps for it: storage and a week's foreground time.
        StorageStats stats = StorageStats.class.getDeclaredConstructor().newInstance();
        Field code = StorageStats.class.getDeclaredField("codeBytes");
        code.setAccessible(true);
        code.setLong(stats, bytes);
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
        long now = System.currentTimeMillis();
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_WEEKLY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(now - 60_000L).setLastTimeStamp(now - 1_000L)
                        .setTotalTimeInForeground(weekMillis).build());
    }

    @Test
    public void appMonitoringActionListsTheInstalledApps() throws Exception {
        install("com.example.alpha", "Alpha", 2_000_000L, 3_600_000L);
        install("com.example.zeta", "Zeta", 50_000_000L, 60_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("APP_MONITORING");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView recycler = null;
        for (int i = 0; i < 150; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            recycler = activity.findViewById(R.id.appsRecycler);
            if (recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 2) break;
        }
        assertEquals(R.id.appsMonitoringFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        assertNotNull(recycler);
        assertNotNull(recycler.getAdapter());
        assertTrue(recycler.getAdapter().getItemCount() >= 2);
    }
}
