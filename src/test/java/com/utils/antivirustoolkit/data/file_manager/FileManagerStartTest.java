/*
 * Seeds a fake MediaStore provider with five files of different MIME types and marks the intro as
 * done, then starts MainActivity from a launcher intent. The main looper is advanced in 100 ms
 * steps until navigation reaches the dashboard and its list has an adapter. The list is then laid
 * out so its rows exist, and the tile showing the file manager title is tapped. The test waits for
 * the section list and checks that each shown section reads a count of one.
 */
package com.utils.antivirustoolkit.data.file_manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.DeviceFiles;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** Dashboard → file manager tile → progress → file manager, whose tiles count each category. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerStartTest {

    /**
     * Fixes the width at 1080 px and lets the height reach 6000 px, so every row can be placed; a
     * RecyclerView that is never measured and laid out has no child views, and the child loops
     * below would then find nothing.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 6000);
    }

    @Test
    public void fileManagerTileCountsEachCategory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device's MediaStore file table: one file of each category.
        ShadowContentResolver.registerProviderInternal("media", new DeviceFiles(
                new Object[]{"image/jpeg", "photo.jpg", 900_000L, "/sdcard/DCIM/photo.jpg", 1500L},
                new Object[]{"video/mp4", "clip.mp4", 5_000_000L, "/sdcard/Movies/clip.mp4", 1500L},
                new Object[]{"audio/mpeg", "song.mp3", 3_000_000L, "/sdcard/Music/song.mp3", 1500L},
                new Object[]{"text/plain", "notes.txt", 2_000L, "/sdcard/Documents/notes.txt", 1500L},
                new Object[]{"application/zip", "setup.zip", 70_000L, "/sdcard/Download/setup.zip", 1500L}));
        // An earlier run went through the intro, accepted the policy and asked for notifications.
        EarlierRun.settings(context).commit();
        Intent intent = new Intent(context, MainActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.hostContainer);
        // Allows up to 50 steps, which is 5 s of looper time, for the start to settle on the
        // dashboard.
        for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.dashboardFragment; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RecyclerView dashboard = activity.findViewById(R.id.dashboardRecycler);
        // idleFor only moves the looper clock, so the real sleep gives background threads time to
        // deliver the data the adapter waits for; this stops after 100 rounds even without an
        // adapter.
        for (int i = 0; i < 100 && dashboard.getAdapter() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        layOut(dashboard);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View tile = null;
        String wanted = context.getString(R.string.file_manager);
        // If several children match, the last one wins; if none match, the assertion below fails.
        for (int i = 0; i < dashboard.getChildCount(); i++) {
            View child = dashboard.getChildAt(i);
            if (containsText(child, wanted)) tile = child;
        }
        assertNotNull("file manager tile", tile);
        tile.performClick();
        RecyclerView sections = null;
        // The loop can end with no list, so the destination assertion below is the check that
        // really guards the layOut call.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            sections = activity.findViewById(R.id.sectionRecyclerView);
            if (sections != null && sections.getAdapter() != null) break;
        }
        assertEquals(R.id.fileManagerFragment, nav.getCurrentDestination().getId());
        layOut(sections);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            counts.add(((TextView) sections.getChildAt(i).findViewById(R.id.count)).getText().toString());
        }
        // All five expected entries use the same formatted text; a sixth visible row, a missing
        // row or any other count fails the equality.
        String one = context.getString(R.string.file_manager_content_count, "1");
        assertEquals(List.of(one, one, one, one, one), counts);
    }

    /**
     * Walks the tree depth first; contentEquals compares characters only, so styled text still
     * matches.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (containsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
