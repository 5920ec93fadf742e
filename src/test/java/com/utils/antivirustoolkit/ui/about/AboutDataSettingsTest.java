/*
 * Puts the preferences and database row in place that a finished intro would leave, then starts
 * MainActivity from a launcher intent and expects the dashboard. It scrolls the dashboard list to
 * its last row, taps About, opens the data settings through the header, flips the analytics
 * storage toggle and leaves through the toolbar button. It then reopens the screen and checks both
 * the new toggle and the stored preference. Each step is followed by idle, which moves the looper
 * clock and sleeps in real time, because section data loads off the main thread.
 */
package com.utils.antivirustoolkit.ui.about;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.DataBase;
import com.utils.antivirustoolkit.data.models.AppSectionModel;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dashboard → About → data settings: a consent toggle survives closing and reopening the screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutDataSettingsTest {

    @Test
    public void toggleSurvivesLeavingAndReopening() {
        Application app = RuntimeEnvironment.getApplication();
        // What the intro leaves behind on a phone that has been through it.
        app.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_START", false).putBoolean("ALREADY_AGREED_1", true).commit();
        // and the section row that the earlier run's battery check saved ("AppDb", as DataComponent builds it).
        DataBase database = Room.databaseBuilder(app, DataBase.class, "AppDb").allowMainThreadQueries().build();
        // The builder's connection is closed before the activity starts, so the app's own database
        // opens the same file without this instance holding it.
        database.sectionsDao().insertAppSection(new AppSectionModel("BATTERY_INFO", 0, 0L, 0L));
        database.close();
        Intent intent = new Intent(app, MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Fifty steps give 5 s of looper time for the start to reach the dashboard.
        idle(50);
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        assertEquals(R.id.dashboardFragment, nav.getCurrentDestination().getId());

        // Starts the search from the decor view, so the whole window is laid out and searched for
        // the list.
        clickRow(activity.getWindow().getDecorView(), activity.getString(R.string.section_about));
        idle(5);
        assertEquals(R.id.aboutFragment, nav.getCurrentDestination().getId());
        ((AboutFragment) current(activity)).binding.headerLayout.getRoot().performClick();
        idle(5);
        AboutDataSettingsFragment settings = (AboutDataSettingsFragment) current(activity);
        // A single tap flips the toggle from its starting state, which the later checks expect to
        // end as off.
        settings.binding.analyticsStorage.toggle.performClick();
        idle(5);
        settings.binding.toolbar.button.performClick();
        idle(5);
        // Confirms that the toolbar button popped back to About rather than leaving the screen in
        // place.
        assertEquals(R.id.aboutFragment, nav.getCurrentDestination().getId());

        ((AboutFragment) current(activity)).binding.headerLayout.getRoot().performClick();
        idle(5);
        // Reopening creates a new fragment, so its toggle state must come from what was stored,
        // not from the old view.
        settings = (AboutDataSettingsFragment) current(activity);
        assertFalse(settings.binding.analyticsStorage.toggle.isChecked());
        // The fallback is true, so this passes only if the tap actually wrote false under the key.
        assertFalse(app.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
                .getBoolean("analyticsStorage", true));
    }

    private static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5); // the sections load on background threads meanwhile
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Scrolls the dashboard list to its last row (About, always appended last) and taps it. */
    private static void clickRow(View root, String title) {
        // The list needs a size before scrolling; without a layout it has no height and shows no
        // rows.
        layOut(root);
        RecyclerView list = findList(root);
        assertNotNull("no section list", list);
        // With an empty adapter this is -1, no holder is found and the assertion below fails.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        idle(5);
        // A second layout binds the rows at the new scroll position, so the holder for the last
        // row exists.
        layOut(root);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
        assertNotNull("row not shown, list height " + list.getHeight(), row);
        assertNotNull("no row " + title, find(row.itemView, title));
        row.itemView.performClick();
    }

    private static RecyclerView findList(View view) {
        // Returns the first list with an adapter in depth-first order; lists without one are
        // passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the window out at the screen's size, as the phone's first frame does. */
    private static void layOut(View root) {
        // Uses the display size set by the test configuration, so the list's height matches a real
        // screen.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static TextView find(View view, String text) {
        // Returns the first exact text match in depth-first order, or null if no view matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
