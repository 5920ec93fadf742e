package com.utils.antivirustoolkit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroFragment;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * The device's part of the two permissions the app asks for (all-files access, usage access), and the
 * app's own way out of DEMO mode: the permission intro, which checks them on resume, then its
 * continue card.
 */
public final class Permissions {

    private Permissions() {
    }

    /** All-files access as the settings screen grants it (the shared storage itself is PhoneStorage's). */
    public static void grantStorage() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
    }

    /** Usage access as the settings screen sets it: MODE_ALLOWED, or MODE_IGNORED when taken away. */
    public static void setUsageAccess(Context context, boolean allowed) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Grants both, opens the permission intro as the DEMO banner and sections do, and continues to the dashboard. */
    public static void leaveDemo(MainActivity activity) {
        grantStorage();
        setUsageAccess(activity, true);
        activity.navigateToPermissionIntro();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        PermissionIntroFragment intro = (PermissionIntroFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.hostContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        intro.binding.continueCard.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
