package com.utils.antivirustoolkit.ui.junk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.DeviceFiles;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** A notification's JUNK action scans the device's files and lists the junk by type with sizes. */
@RunWith(RobolectricTestRunner.class)
public class JunkScanStartTest {

    @Test
    public void junkActionListsTheJunkFilesByType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device's MediaStore file table: an .apk, a .log, a .tmp and an ordinary photo.
        ShadowContentResolver.registerProviderInternal("media", new DeviceFiles(
                new Object[]{"application/vnd.android.package-archive", "game.apk", 3_000_000L, "/sdcard/Download/game.apk", 1500L},
                new Object[]{"text/plain", "crash.log", 20_000L, "/sdcard/crash.log", 1500L},
                new Object[]{"application/octet-stream", "cache.tmp", 5_000L, "/sdcard/cache.tmp", 1500L},
                new Object[]{"image/jpeg", "photo.jpg", 900_000L, "/sdcard/DCIM/photo.jpg", 1500L}));
        // The policy was accepted in an earlier run.
        context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit()
                .putBoolean("ALREADY_AGREED_1", true).commit();
        Intent intent = new Intent(context, MainActivity.class).setAction("JUNK");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView recycler = null;
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            recycler = activity.findViewById(R.id.junkRecycler);
            if (recycler != null && recycler.getAdapter() != null) break;
        }
        assertEquals(R.id.junkFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
        assertNotNull(recycler.getAdapter());
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 4000);
        // Sizes read "Demo" until a permission screen ends DEMO mode; a row opens only when the
        // scan put files in it.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.name)).getText().toString(), row.findViewById(R.id.junkItem));
        }
        assertTrue(rows.get("APK").hasOnClickListeners());
        assertTrue(rows.get("Logs").hasOnClickListeners());
        assertTrue(rows.get("Temp").hasOnClickListeners());
        assertFalse(rows.get("Usage").hasOnClickListeners());
        rows.get("APK").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.junkDetailsFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
    }
}
