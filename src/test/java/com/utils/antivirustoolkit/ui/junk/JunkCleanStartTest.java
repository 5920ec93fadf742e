/*
 * Runs the junk flow end to end under Robolectric and checks each screen's result against real
 * files and a fake MediaStore provider. The test writes files of known sizes into shared storage
 * and registers DeviceFiles to answer the "media" authority. It then starts the app, runs the junk
 * scan and cleans one APK from its details screen. Next it runs "clear all" and checks the success
 * screen's list and freed total. Small helpers lay out RecyclerViews by hand and map their rows by
 * the text they show, and `current` reaches the fragment the nav host is showing.
 */
package com.utils.antivirustoolkit.ui.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.utils.antivirustoolkit.Clock.run;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.DeviceFiles;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.Launcher;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.junk.details.JunkDetailsFragment;
import com.utils.antivirustoolkit.ui.junk.success.JunkSuccessFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Dashboard → junk: the scan lists the device's junk by type with sizes, the APK details delete the
 * checked file only, "clear all" deletes the rest of the junk (files and MediaStore rows) and the
 * success screen shows what was cleaned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JunkCleanStartTest {

    /** The paths that MediaStore still lists. */
    private static Set<Object> paths(DeviceFiles media) {
        // Index 3 holds the absolute path, as `row` builds it, so this is the set of files the
        // provider still lists; duplicate paths collapse.
        Set<Object> paths = new HashSet<>();
        for (Object[] row : media.rows) {
            paths.add(row[3]);
        }
        return paths;
    }

    /** Runs the clock (at most 20 s) until the screen or the background work (deletions) shows. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops as soon as `done` holds, checking before each step. If it never holds, it returns
        // quietly after 200 steps of 100 ms, so callers assert the expected state afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) run(100);
    }

    /**
     * Creates missing parent folders, so names like "Download/game.apk" work. It writes `size`
     * zero bytes, so `length()` equals `size` exactly and the expected sizes can be computed.
     */
    private static File file(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static Object[] row(String mime, File file) {
        // Column order is MIME type, display name, byte length, absolute path and a fixed 1500L.
        // `paths` relies on the path staying at index 3.
        return new Object[]{mime, file.getName(), file.length(), file.getAbsolutePath(), 1500L};
    }

    private static Map<String, View> rows(RecyclerView recycler, int id) {
        // The test never gets a real layout pass, so the list is measured 1080 px wide and at most
        // 4000 px tall, then laid out. Only rows that fit in that height become children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 4000);
        Map<String, View> rows = new HashMap<>();
        // Rows are keyed by the text of view `id`. If two rows show the same text, the later one
        // replaces the earlier one. The id must belong to a TextView or the cast fails.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.put(((TextView) row.findViewById(id)).getText().toString(), row);
        }
        return rows;
    }

    private static String size(View row) {
        return ((TextView) row.findViewById(R.id.size)).getText().toString();
    }

    private static Fragment current(MainActivity activity) {
        // The nav host's child fragment manager holds the screen fragments, and its primary
        // navigation fragment is the destination on screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void dashboardJunkScanCleansCheckedThenAllAndShowsWhatWasCleaned() throws Exception {
        // Frames follow the clock, as a phone's vsync does (the scan screen's shield pulses without end).
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        EarlierRun.settings(context).commit();
        // Shared storage with two APKs, a log, a temp file and a photo, all listed in MediaStore.
        Permissions.grantStorage();
        File storage = Environment.getExternalStorageDirectory();
        File game = file(storage, "Download/game.apk", 3072);
        File old = file(storage, "Download/old.apk", 2048);
        File log = file(storage, "crash.log", 1024);
        File tmp = file(storage, "cache.tmp", 512);
        File photo = file(storage, "DCIM/photo.jpg", 900);
        // Only photo.jpg is not junk by type, so it shows what cleaning must leave alone in both
        // the folder and the provider.
        DeviceFiles media = new DeviceFiles(
                row("application/vnd.android.package-archive", game),
                row("application/vnd.android.package-archive", old),
                row("text/plain", log),
                row("application/octet-stream", tmp),
                row("image/jpeg", photo));
        // From here on, queries and deletes on the "media" authority reach `media`, so a deleted
        // row shows up as `media.rows` shrinking.
        ShadowContentResolver.registerProviderInternal("media", media);

        MainActivity activity = Launcher.start().get();
        Permissions.leaveDemo(activity);
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        // This holds only because the settings were committed and `leaveDemo` ran first, so launch
        // skips the earlier screens.
        assertEquals(R.id.dashboardFragment, nav.getCurrentDestination().getId());

        // The dashboard's main scan button: the 15 s scan screen, then the list.
        activity.findViewById(R.id.mainScanBtn).performClick();
        assertEquals(R.id.progressFragment, nav.getCurrentDestination().getId());
        assertEquals("JUNK_SCAN", nav.getCurrentBackStackEntry().getArguments().getString("type"));
        // The adapter check waits for the junk list to be attached, not only for the destination
        // to change, before rows are read.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.junkFragment
                && ((RecyclerView) activity.findViewById(R.id.junkRecycler)).getAdapter() != null);
        Map<String, View> types = rows(activity.findViewById(R.id.junkRecycler), R.id.name);
        assertEquals(new HashSet<>(List.of("APK", "Logs", "Temp", "Usage", "Empty folders")), types.keySet());
        // APK totals 3072 + 2048 = 5120 bytes, shown as "5 kB" at 1024 bytes per kB. The log's
        // 1024 bytes show as "1 kB". The temp file's 512 bytes stay below 1 kB and are shown in
        // bytes. Nothing counts as Usage, so it shows "0 B".
        assertEquals("5 kB", size(types.get("APK")));
        assertEquals("1 kB", size(types.get("Logs")));
        assertEquals("512 B", size(types.get("Temp")));
        assertEquals("0 B", size(types.get("Usage")));

        // APK details: check game.apk only and clean it.
        types.get("APK").findViewById(R.id.junkItem).performClick();
        // Clicks only navigate after the clock runs, so each navigating click is followed by
        // `run`.
        run(500);
        assertEquals(R.id.junkDetailsFragment, nav.getCurrentDestination().getId());
        JunkDetailsFragment details = (JunkDetailsFragment) current(activity);
        Map<String, View> files = rows(details.binding.listView, R.id.name);
        assertEquals(Set.of("game.apk", "old.apk"), files.keySet());
        files.get("game.apk").performClick();
        run(100);
        // The map is rebuilt after the click because the adapter may have rebound or replaced the
        // row views.
        files = rows(details.binding.listView, R.id.name);
        assertEquals(View.VISIBLE, files.get("game.apk").findViewById(R.id.checkedMark).getVisibility());
        assertEquals(View.VISIBLE, files.get("old.apk").findViewById(R.id.uncheckedMark).getVisibility());
        assertNotNull(((ImageView) files.get("game.apk").findViewById(R.id.checkedMark)).getDrawable());
        assertNotNull(((ImageView) files.get("old.apk").findViewById(R.id.uncheckedMark)).getDrawable());
        details.binding.actionButton.performClick();
        // Both must change: the provider drops game.apk's row (5 to 4) and the details list drops
        // its row (2 to 1).
        waitFor(() -> media.rows.size() == 4 && details.detailsAdapter.getItemCount() == 1);
        assertFalse(game.exists());
        assertTrue(old.exists());
        // Only game.apk's row is gone; the unchecked APK, the log, the temp file and the photo
        // stay listed.
        assertEquals(Set.of(old.getAbsolutePath(), log.getAbsolutePath(), tmp.getAbsolutePath(), photo.getAbsolutePath()), paths(media));
        assertEquals(Set.of("old.apk"), rows(details.binding.listView, R.id.name).keySet());

        // Back to the list, which now counts only old.apk; "clear all" cleans the rest.
        details.binding.nameText.performClick();
        run(500);
        assertEquals(R.id.junkFragment, nav.getCurrentDestination().getId());
        types = rows(activity.findViewById(R.id.junkRecycler), R.id.name);
        // The list has rescanned since the delete: APK now counts only old.apk's 2048 bytes.
        assertEquals("2 kB", size(types.get("APK")));
        activity.findViewById(R.id.clearAll).performClick();
        assertEquals(R.id.progressFragment, nav.getCurrentDestination().getId());
        assertEquals("JUNK_CLEAN", nav.getCurrentBackStackEntry().getArguments().getString("type"));
        // The clean time is already saved when the progress screen opens, before the background
        // deletions finish.
        assertTrue(context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
                .getLong("LAST_JUNK_CLEAN", 0) > 0);
        // The provider ends with only photo.jpg's row: the three remaining junk rows are deleted
        // (4 to 1).
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.junkSuccessFragment && media.rows.size() == 1);
        assertEquals(R.id.junkSuccessFragment, nav.getCurrentDestination().getId());
        assertFalse(old.exists());
        assertFalse(log.exists());
        assertFalse(tmp.exists());
        assertTrue(photo.exists());
        assertEquals(Set.of(photo.getAbsolutePath()), paths(media));

        // The success screen: the names cleaned by "clear all", the total freed (game.apk included),
        // recommendations, and close back to the dashboard.
        JunkSuccessFragment success = (JunkSuccessFragment) current(activity);
        assertEquals(Set.of("old.apk", "crash.log", "cache.tmp"), rows(success.binding.junkResultList, R.id.name).keySet());
        // The freed total counts both cleans: 3072 + 2048 + 1024 + 512 = 6656 bytes, and 6656 /
        // 1024 = 6.5 kB. The list above names only the three files cleaned by "clear all".
        assertEquals("6.5 kB", success.binding.size.getText().toString());
        RecyclerView recommendations = success.binding.recommendationView.findViewById(R.id.recommendationRecyclerView);
        assertTrue(recommendations.getAdapter().getItemCount() > 0);
        success.binding.btnClose.performClick();
        run(500);
        // Closing the success screen leads back to the dashboard rather than the junk list.
        assertEquals(R.id.dashboardFragment, nav.getCurrentDestination().getId());
    }
}
