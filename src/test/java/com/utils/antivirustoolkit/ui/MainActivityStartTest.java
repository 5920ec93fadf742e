package com.utils.antivirustoolkit.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.utils.antivirustoolkit.DashboardCards;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment;
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first run from the launcher: splash, intro, the dashboard in DEMO mode, the policy agreed, the permission intro while
 * usage access is missing, the dashboard once both permissions are granted; a second start goes
 * straight to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityStartTest {

    /** The clock runs; background work (the sections table, on Room's threads) gets real time meanwhile. */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId();
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static ActivityController<MainActivity> launch() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        run(5000);
        return controller;
    }

    @Test
    public void firstRunReachesTheDashboardThroughIntroAndPermissions() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Permissions.grantStorage();
        Permissions.setUsageAccess(context, false);
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        assertEquals(R.id.introProgressFragment, destination(activity));

        // The intro's steps run on a timer; its button shows when they end.
        IntroProgressFragment intro = (IntroProgressFragment) screen(activity);
        for (int s = 0; s < 200 && intro.binding.actionButton.getVisibility() != View.VISIBLE; s++) {
            run(1000);
        }
        intro.binding.actionButton.performClick();
        run(1000);
        assertEquals(R.id.dashboardFragment, destination(activity));
        assertTrue(activity.getViewModel().isActive());

        // In DEMO mode the antivirus section asks for the policy first, then opens the permission intro.
        DashboardCards.tap(activity, "ANTIVIRUS");
        run(500);
        Dialog policy = ShadowDialog.getLatestDialog();
        ((CheckBox) policy.findViewById(R.id.policy_agreement)).setChecked(true);
        policy.findViewById(R.id.okBtn).performClick();
        run(1000);
        assertEquals(R.id.permissionIntroFragment, destination(activity));
        PermissionIntroFragment permissions = (PermissionIntroFragment) screen(activity);
        assertFalse(permissions.binding.continueCard.isClickable());

        // Usage access granted in the settings app; back in the app the screen checks again.
        Permissions.setUsageAccess(context, true);
        controller.pause().resume();
        run(500);
        assertTrue(permissions.binding.continueCard.isClickable());
        permissions.binding.continueCard.performClick();
        run(1000);
        assertEquals(R.id.dashboardFragment, destination(activity));
        assertFalse(activity.getViewModel().isActive());
        controller.pause().stop().destroy();

        MainActivity second = launch().get();
        assertEquals(R.id.dashboardFragment, destination(second));
    }
}
