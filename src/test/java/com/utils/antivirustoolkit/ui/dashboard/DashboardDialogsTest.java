package com.utils.antivirustoolkit.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.PermissionDialog;
import app.recommend.RecommendationAdapter;
import app.scan.ScanType2;

import com.utils.antivirustoolkit.DashboardCards;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Launcher;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * After the first calibration, on an OPPO phone whose autostart is off, the dashboard asks for autostart once a day
 * and, in DEMO mode, shows its banner (a tap opens the app's details);
 * a result screen recommends other sections (a tap opens one and hides it for 1-3 days); the second time the dashboard
 * shows it asks for a rating: a rating enables the rate button, which opens the store page for 4 stars or more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardDialogsTest {

    @Test
    public void autostartThenRatingDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EarlierRun.settings(context)
                .putBoolean("FIRST_CALIBRATION", false).commit();
        // The phone's vendor and its autostart switch (vendor app op 10008), off.
        ShadowBuild.setBrand("OPPO");
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(10008, android.os.Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = Launcher.start().get();
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(dashboard instanceof DashboardFragment);
        assertTrue(dashboard.getChildFragmentManager().findFragmentByTag("TAG") instanceof PermissionDialog);
        assertTrue(context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getLong("AUTOSTART", 0) > 0);
        assertEquals(null, activity.getExitDialog());
        // Storage access is missing (DEMO): the banner shows; a tap opens the app's details.
        ArrayList<View> demo = new ArrayList<>();
        dashboard.getView().findViewsWithText(demo, "DEMO", View.FIND_VIEWS_WITH_TEXT);
        View banner = (View) demo.get(0).getParent();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + context.getPackageName(), details.getDataString());

        // The device-info card leads to its result screen, which recommends the other sections; a tap opens one
        // and hides it for one to three days.
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        DashboardCards.tap(activity, "DEVICE_INFO");
        run(3000);
        assertEquals(R.id.infoDeviceFragment, nav.getCurrentDestination().getId());
        RecyclerView recommended = activity.findViewById(R.id.recommendationRecyclerView);
        RecommendationAdapter recommendations = (RecommendationAdapter) recommended.getAdapter();
        assertFalse(recommendations.getDataSet().contains(ScanType2.DEVICE_INFO));
        int calibration = recommendations.getDataSet().indexOf(ScanType2.SENSORS_CALIBRATION);
        RecyclerView.ViewHolder item = recommendations.createViewHolder(recommended, recommendations.getItemViewType(calibration));
        recommendations.bindViewHolder(item, calibration);
        long tapped = System.currentTimeMillis();
        item.itemView.performClick();
        run(1000);
        assertEquals(R.id.sensorCalibrationFragment, nav.getCurrentDestination().getId());
        long hidden = context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
                .getLong("recommendation_sensors_calibration_time", 0) - tapped;
        assertTrue(hidden >= 86_400_000L && hidden <= 259_200_000L + 60_000L);

        // Back on the dashboard, the second time it shows: the rating dialog.
        nav.popBackStack(R.id.dashboardFragment, false);
        run(1000);
        AlertDialog rating = activity.getExitDialog();
        assertNotNull(rating);
        assertTrue(rating.isShowing());
        View rateUs = rating.findViewById(R.id.rateUsBtn);
        assertFalse(rateUs.isEnabled());

        // Five stars: a touch at the right end of the stars.
        View stars = rating.findViewById(R.id.ratingBar);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() - 1f, 1f, 0));
        assertTrue(rateUs.isEnabled());
        rateUs.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean("ALREADY_RATED", false));
        assertFalse(rating.isShowing());
    }
}
