package com.utils.antivirustoolkit.ui.dashboard;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import dashboard.DashboardAdapter;

import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.Launcher;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A later start (intro done, policy agreed) lands on the dashboard, which lists the sections table, most alerts first; a tap on each opens it; back twice leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardSectionsTest {

    @Test
    public void dashboardListsSectionsAndOpensEach() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EarlierRun.settings(context)
                // A problem left unprocessed by an earlier run: the dashboard counts it on its section.
                .putString("UNPROCESSED_PROBLEMS", "[\"ANTIVIRUS\"]").commit();
        // A phone reports its RAM (Robolectric's default is 0 bytes, which the memory screen divides by).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_500_000_000L;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Settings a phone always holds (the battery screen reads them).
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // In DEMO mode the antivirus section opens the permission intro, which asks about shared storage.
        Permissions.grantStorage();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Launcher.start();
        MainActivity activity = controller.get();
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        assertEquals(R.id.dashboardFragment, nav.getCurrentDestination().getId());

        View root = activity.getWindow().getDecorView();
        RecyclerView recycler = root.findViewById(R.id.dashboardRecycler);
        int count = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
        System.out.println("DASH: sections " + count);
        assertTrue(count > 0);
        DashboardAdapter adapter = (DashboardAdapter) recycler.getAdapter();
        // The alerting section leads, ABOUT closes the list, the header counts the problem; the stored list is cleared.
        assertEquals("ANTIVIRUS", adapter.getItems().get(0).getSection());
        assertEquals("ABOUT", adapter.getItems().get(count - 1).getSection());
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        root.findViewsWithText(title, "1 problems found", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertEquals(null, context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getString("UNPROCESSED_PROBLEMS", null));
        // Packages the scan flagged are counted once, however often the dashboard resumes.
        DashboardFragment dashboard = (DashboardFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.hostContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        dashboard.getViewModel().flaggedPackages.setValue(java.util.Arrays.asList("com.example.a", "com.example.b"));
        controller.pause().resume();
        assertEquals(2, context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getInt("MALWARES_FOUND", 0));
        for (int i = 0; i < count; i++) {
            // A card as the list binds it; its click is the one the user makes.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder((ui.dashboard.DashboardItemHolder) holder, i);
            String section = adapter.getItems().get(i).getSection();
            if (i == 0) {
                // The card's title and description each show in their own view.
                app.ui.binding.SectionCardBinding card = ((ui.dashboard.DashboardItemHolder) holder).getBinding();
                assertEquals(context.getString(R.string.antivirus), card.titleView.getText().toString());
                assertEquals(context.getString(R.string.antivirus_desc), card.descriptionView.getText().toString());
            }
            // The Wi-Fi screen needs NetworkStatsManager, a service Robolectric does not publish.
            if (section.equals("WIFI_INFO")) continue;
            holder.itemView.performClick();
            run(2000);
            int dest = nav.getCurrentDestination().getId();
            String type = nav.getCurrentBackStackEntry().getArguments() == null ? null
                    : nav.getCurrentBackStackEntry().getArguments().getString("type");
            System.out.println("DASH: " + section + " -> " + activity.getResources().getResourceEntryName(dest) + " type " + type);
            assertNotEquals(R.id.dashboardFragment, dest);
            if (dest == R.id.progressFragment) {
                assertEquals(section.equals("JUNK") ? "JUNK_SCAN" : section, type);
            }
            nav.popBackStack(R.id.dashboardFragment, false);
            run(500);
        }

        // Back on the dashboard asks for a second press (the exit dialog is off in remote config); the second leaves.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
