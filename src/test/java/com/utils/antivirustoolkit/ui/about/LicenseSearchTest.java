/*
 * Walks one user path through About in a single Robolectric test. It seeds the earlier-run
 * settings, launches MainActivity as a launcher start, opens the About section and then the SDK
 * licence list, and goes back twice. Time moves only through idle, which advances the main looper
 * in 100 ms steps. The screen on display is read through current, so each check must follow the
 * idle that lets the navigation finish. assertOpens checks the intent a row click starts, and row
 * forces a layout pass so the list's first holder exists before it is clicked.
 */
package com.utils.antivirustoolkit.ui.about;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import app.scan.ScanType2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Dashboard → About: the link rows open their pages, SDK licences lists the raw licence files, the
 * search narrows the list to the library typed, a tap shows its licence, and back returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseSearchTest {

    @Test
    public void aboutRowsOpenTheirTargetsAndTheSearchNarrowsTheLicences() {
        Application app = RuntimeEnvironment.getApplication();
        // The settings are committed before the activity is built, so MainActivity sees them from
        // its first start-up step.
        EarlierRun.settings(app).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Fifty steps of 100 ms give five seconds of main-looper time for start-up work to settle
        // before the dashboard is checked.
        idle(50);
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        assertEquals(R.id.dashboardFragment, nav.getCurrentDestination().getId());
        activity.openSection(ScanType2.ABOUT, false);
        idle(5);

        // The cast holds only because the idle above let the navigation to About run; read
        // earlier, current would still return the dashboard.
        AboutFragment about = (AboutFragment) current(activity);
        assertOpens(app, about.binding.linkFirst.getRoot(), activity.getString(R.string.link_privacy_policy));
        assertOpens(app, about.binding.linkSecond.getRoot(), activity.getString(R.string.link_terms_of_use));
        assertOpens(app, about.binding.linkThird.getRoot(), activity.getString(R.string.link_trust_look));

        about.binding.footerLayout.getRoot().performClick();
        idle(5);
        assertEquals(R.id.licenseSdkFragment, nav.getCurrentDestination().getId());
        LicenseSdkFragment sdks = (LicenseSdkFragment) current(activity);
        // With no query typed, the adapter holds all 20 licence entries.
        assertEquals(20, sdks.adapter.getItemCount());

        // Passing false leaves the query unsubmitted, yet the count drops at once, so the list
        // filters as the text changes; the upper-case "JSOUP" still matches "jsoup".
        sdks.binding.searchView.setQuery("JSOUP", false);
        assertEquals(1, sdks.adapter.getItemCount());
        assertEquals("jsoup", sdks.adapter.getItems().get(0).getLibraryName());
        row(activity, sdks.binding.listView).performClick();
        // getLatestDialog returns the dialog created most recently, which is the one the row click
        // just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        sdks.binding.searchView.setQuery("glide", false);
        assertEquals(1, sdks.adapter.getItemCount());
        // Unlike the jsoup row, which opens a dialog, the glide row starts a view intent on its
        // licence address.
        assertOpens(app, row(activity, sdks.binding.listView), "https://www.apache.org/licenses/LICENSE-2.0.txt");

        // Each toolbar button pops one level: licence list to About, then About to the dashboard.
        sdks.binding.toolbar.button.performClick();
        idle(5);
        assertEquals(R.id.aboutFragment, nav.getCurrentDestination().getId());
        ((AboutFragment) current(activity)).binding.toolbarLayout.button.performClick();
        idle(5);
        assertEquals(R.id.dashboardFragment, nav.getCurrentDestination().getId());
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so each call checks
     * only the intent this click started; a click that starts nothing gives null, and the
     * getAction call then throws.
     */
    private static void assertOpens(Application app, View row, String url) {
        row.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    /** The list's first row, after laying the window out at the screen's size as a frame does. */
    private static View row(MainActivity activity, RecyclerView list) {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // Both specs are EXACTLY the display size; without this measure and layout the
        // RecyclerView has bound no holders, and findViewHolderForAdapterPosition would return
        // null.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static Fragment current(MainActivity activity) {
        // The nav host's child fragment manager marks the fragment on display as its primary
        // navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            // Each step advances the looper clock by 100 ms and runs the tasks that fall due, so
            // idle(5) covers 500 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
