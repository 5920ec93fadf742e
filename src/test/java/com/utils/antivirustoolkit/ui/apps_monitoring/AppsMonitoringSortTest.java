/*
 * Gives the apps-monitoring tests a shared way in and checks sorting and filtering.
 * openListFromDashboard, rows and nameAt are package-private and static, so
 * AppsMonitoringDetailsTest reuses them. openListFromDashboard starts MainActivity as a later
 * launcher start, leaves DEMO, taps the dashboard's APP_MONITORING card, and waits until the list
 * shows at least two rows. sheet finds a bottom sheet by tag in the list fragment's child fragment
 * manager. choose taps one option in it and then the positive button, which applies the choice.
 * The test sorts by name Z-A, then by time from most to least, then filters on the camera
 * permission.
 */
package com.utils.antivirustoolkit.ui.apps_monitoring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.appinfo.AppsMonitoringDataTest;

import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import dashboard.DashboardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** From the dashboard (out of DEMO) through the progress screen to the apps list; the sort and filter sheets reorder and narrow it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppsMonitoringSortTest {

    /** A later start, out of DEMO; the dashboard's apps-monitoring card, its progress screen, then the loaded list. */
    static MainActivity openListFromDashboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Committing the earlier-run settings before the activity is built makes this a later
        // start, not a first run.
        EarlierRun.settings(context).commit();
        Intent intent = new Intent(context, MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run(5000, 10);
        Permissions.leaveDemo(activity);
        RecyclerView dashboard = activity.findViewById(R.id.dashboardRecycler);
        // The dashboard's adapter is set some time after start-up, so the loop waits up to 50 ×
        // 200 ms for it.
        for (int i = 0; i < 50 && dashboard.getAdapter() == null; i++) run(200, 10);
        DashboardAdapter sections = (DashboardAdapter) dashboard.getAdapter();
        int position = 0;
        while (!sections.getItems().get(position).getSection().equals("APP_MONITORING")) position++;
        // Scrolling first brings the card's holder into being; findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out.
        dashboard.scrollToPosition(position);
        run(300, 10);
        dashboard.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Twelve seconds of clock time cover the progress screen that plays before the list.
        run(12_000, 10);
        // Waits until at least two rows are laid out, so that nameAt can read positions 0 and 1.
        for (int i = 0; i < 50 && rows(activity).getChildCount() < 2; i++) run(200, 10);
        assertEquals(R.id.appsMonitoringFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        return activity;
    }

    static RecyclerView rows(MainActivity activity) {
        return activity.findViewById(R.id.appsRecycler);
    }

    /** The name line at the top of a row. */
    static String nameAt(MainActivity activity, int position) {
        View row = rows(activity).findViewHolderForAdapterPosition(position).itemView;
        // The name is the first child of the row's first child, so this read depends on the row
        // layout's nesting.
        return ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static View sheet(MainActivity activity, String tag) {
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The sort and filter sheets are shown on the list fragment's own child fragment manager,
        // under the tag passed in.
        DialogFragment dialog = (DialogFragment) list.getChildFragmentManager().findFragmentByTag(tag);
        return dialog.getView();
    }

    private static void choose(MainActivity activity, String tag, int row) throws Exception {
        View sheet = sheet(activity, tag);
        RecyclerView options = sheet.findViewById(R.id.filterRecycler);
        // Tapping an option only selects it; the positive button below applies the choice to the
        // list.
        options.findViewHolderForAdapterPosition(row).itemView.performClick();
        run(300, 10);
        sheet.findViewById(R.id.positiveButton).performClick();
        run(1000, 10);
    }

    @Test
    public void sortAndFilterSheetsReorderTheList() throws Exception {
        AppsMonitoringDataTest.install("com.example.alpha", "Alpha", 2_000_000L, 3_600_000L);
        AppsMonitoringDataTest.install("com.example.zeta", "Zeta", 50_000_000L, 60_000L);
        // Zeta asks for the camera but the user has not granted it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.example.zeta").requestedPermissionsFlags = new int[]{0, 0};
        MainActivity activity = openListFromDashboard();
        assertEquals("Alpha", nameAt(activity, 0));
        assertEquals("Zeta", nameAt(activity, 1));

        // Sort sheet rows: Name, A-Z, Z-A, Storage, Max-Min, Min-Max, Time, Max-Min, Min-Max.
        activity.findViewById(R.id.sortAction).performClick();
        run(1000, 10);
        // Row 2 is Z-A, which puts Zeta above Alpha.
        choose(activity, "SortByFragment", 2);
        assertEquals("Name: (Z-A)", ((TextView) activity.findViewById(R.id.sortValue)).getText().toString());
        assertEquals("Zeta", nameAt(activity, 0));
        assertEquals("Alpha", nameAt(activity, 1));

        activity.findViewById(R.id.sortAction).performClick();
        run(1000, 10);
        // Row 7 sorts by time from most to least: Alpha's 3,600,000 ms rank above Zeta's 60,000
        // ms.
        choose(activity, "SortByFragment", 7);
        assertEquals("Time: (Max - Min)", ((TextView) activity.findViewById(R.id.sortValue)).getText().toString());
        assertEquals("Alpha", nameAt(activity, 0));

        // Filter sheet rows follow AppPermission: Camera first.
        activity.findViewById(R.id.permissionsAction).performClick();
        run(1000, 10);
        // Row 0 filters on the camera permission; Zeta asked for it but was not granted it, so
        // only Alpha remains and the filter count reads "1".
        choose(activity, "PermissionFragment", 0);
        assertEquals("1", ((TextView) activity.findViewById(R.id.filterValue)).getText().toString());
        assertEquals("Alpha", nameAt(activity, 0));
        // The app rows end with one ad placeholder row.
        assertEquals(2, rows(activity).getAdapter().getItemCount());
    }
}
