package com.utils.antivirustoolkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.utils.antivirustoolkit.Clock.run;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.utils.antivirustoolkit.Launcher;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.intro.IntroFragment;
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment;
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.ui.permission.BatteryPermissionFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first run from the launcher: splash, intro with its policy box, the permission intro while
 * usage access is missing, the dashboard once both permissions are granted; a second start goes
 * straight to the dashboard. With a remote-config file, the values it sets reach the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityStartTest {

    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId();
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void noRemoteConfig() {
        System.clearProperty("remote.config");
    }

    @Test
    public void firstRunReachesTheDashboardThroughIntroAndPermissions() throws InterruptedException {
        // Frames follow the clock, as a phone's vsync does (the intro's list scrolls without end).
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Permissions.grantStorage();
        Permissions.setUsageAccess(context, false);
        ActivityController<MainActivity> controller = Launcher.start();
        MainActivity activity = controller.get();
        assertEquals(R.id.introFragment, destination(activity));

        // The intro's continue waits for its agree box; in DEMO mode it opens the permission intro.
        IntroFragment intro = (IntroFragment) screen(activity);
        // A tap on a section's card explains it: the junk card gives the junk cleaner's text.
        androidx.recyclerview.widget.RecyclerView.ViewHolder card = intro.adapter.createViewHolder(intro.binding.sectionList, 0);
        intro.adapter.bindViewHolder(card, java.util.Arrays.asList(app.scan.ScanType2.values()).indexOf(app.scan.ScanType2.JUNK));
        card.itemView.performClick();
        android.widget.TextView description = ShadowDialog.getLatestDialog().findViewById(R.id.description);
        assertEquals(context.getString(R.string.junk_desc), description.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(intro.binding.actionButton.isEnabled());
        intro.binding.agreeCheckBox.performClick();
        intro.binding.actionButton.performClick();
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

        MainActivity second = Launcher.start().get();
        assertEquals(R.id.dashboardFragment, destination(second));
        // Every permission granted: no DEMO banner or "Demo" row on the new start, and no battery
        // sheet without remote config's request.
        assertFalse(second.getViewModel().isActive());
        assertNull(second.getSupportFragmentManager().findFragmentByTag("BatteryPermission"));
        java.util.ArrayList<View> demo = new java.util.ArrayList<>();
        screen(second).getView().findViewsWithText(demo, "DEMO", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(demo.isEmpty());
    }

    private static void useRemoteConfig(String values) throws Exception {
        File config = File.createTempFile("remote", ".properties");
        config.deleteOnExit();
        Files.write(config.toPath(), values.getBytes());
        System.setProperty("remote.config", config.getPath());
    }

    /** The intro's steps run on a timer; its button shows when they end. */
    private static void continueIntroProgress(MainActivity activity) throws InterruptedException {
        assertEquals(R.id.introProgressFragment, destination(activity));
        IntroProgressFragment intro = (IntroProgressFragment) screen(activity);
        for (int s = 0; s < 200 && !intro.binding.actionButton.isShown(); s++) {
            run(1000);
        }
        assertEquals("Continue", intro.binding.actionButton.getText().toString());
        assertTrue(intro.binding.actionButton.getHeight() > 0);
        intro.binding.actionButton.performClick();
        run(500);
    }

    /**
     * The values a remote-config file publishes: the intro progress instead of the intro, and its
     * continue asks for the language first; its end asks for notifications with sheet A and sends
     * the DEMO user to permission intro A.
     */
    @Test
    public void remoteConfigFileShowsIntroProgressAndLanguageSheet() throws Exception {
        useRemoteConfig("on_start_ad_progress=true\nlanguage_selection_request=true\n"
                + "notification_request_type=type_a\npermission_intro_type=type_a\n");
        Permissions.grantStorage();
        Permissions.setUsageAccess(RuntimeEnvironment.getApplication(), false);
        MainActivity activity = Launcher.start().get();
        continueIntroProgress(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.selectFirstBtn).performClick();
        run(1000);
        androidx.fragment.app.DialogFragment sheetA = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("NotificationTypeA");
        assertTrue(sheetA.isAdded());
        // The sheet is made with the full-screen theme, which gives it the design bottom-sheet style.
        android.util.TypedValue style = new android.util.TypedValue();
        sheetA.getDialog().getContext().getTheme()
                .resolveAttribute(com.google.android.material.R.attr.bottomSheetStyle, style, true);
        assertEquals(com.google.android.material.R.style.Widget_Design_BottomSheet_Modal, style.resourceId);
        assertEquals(R.id.permissionIntroAFragment, destination(activity));
        assertTrue(activity.getViewModel().isActive());
    }

    /** Sheet C asks when its switch goes on; the switch's reset after a denial asks nothing more. */
    @Test
    public void notificationSheetCAsksOnlyWhenItsSwitchGoesOn() throws Exception {
        useRemoteConfig("on_start_ad_progress=true\nnotification_request_type=type_c\n");
        Permissions.grantStorage();
        Permissions.setUsageAccess(RuntimeEnvironment.getApplication(), false);
        ActivityController<MainActivity> controller = Launcher.start();
        MainActivity activity = controller.get();
        continueIntroProgress(activity);
        app.ui.NotificationTypeDialogFragment sheet = (app.ui.NotificationTypeDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("NotificationTypeC");
        sheet.binding.toggleSwitch.setChecked(true);
        Object asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        controller.pause().resume();
        assertFalse(sheet.binding.toggleSwitch.isChecked());
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * With everything granted the intro progress ends on the dashboard, where battery_optimization_request
     * offers the battery sheet: its switch asks the system for the exemption, and back in the app once
     * exempt the sheet closes and the grant is logged; back twice leaves. A second start (already
     * exempt) shows no sheet.
     */
    @Test
    public void batteryOptimizationSheetAsksForTheExemptionOnTheDashboard() throws Exception {
        useRemoteConfig("on_start_ad_progress=true\nbattery_optimization_request=true\n");
        Context context = RuntimeEnvironment.getApplication();
        Permissions.grantStorage();
        Permissions.setUsageAccess(context, true);
        Intent request = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName()));
        // The settings app's screen for that request.
        ComponentName settingsScreen = new ComponentName("com.android.settings", "RequestIgnoreBatteryOptimizations");
        IntentFilter filter = new IntentFilter(request.getAction());
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(settingsScreen);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(settingsScreen, filter);
        ActivityController<MainActivity> controller = Launcher.start();
        MainActivity activity = controller.get();
        continueIntroProgress(activity);
        assertEquals(R.id.dashboardFragment, destination(activity));

        BatteryPermissionFragment sheet =
                (BatteryPermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("BatteryPermission");
        assertTrue(sheet.isAdded());
        sheet.binding.switchView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(request.getAction(), started.getAction());
        assertEquals(request.getData(), started.getData());

        List<FirebaseAnalytics.LoggedEvent> events = activity.firebaseAnalytics.loggedEvents;
        int before = events.size();
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(context.getPackageName(), true);
        controller.pause().resume();
        run(500);
        assertFalse(sheet.isAdded());
        assertTrue(events.subList(before, events.size()).stream()
                .anyMatch(event -> event.name.equals("at_battery_optimization_off")));
        // The finished intro progress is still under the dashboard; a second back leaves all the same.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        MainActivity second = Launcher.start().get();
        assertEquals(R.id.dashboardFragment, destination(second));
        assertNull(second.getSupportFragmentManager().findFragmentByTag("BatteryPermission"));
    }
}
