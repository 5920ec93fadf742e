/*
 * Launches MainActivity with the DEVICE_INFO action, runs the main looper, checks that navigation
 * reached the device screen, then clicks copy and checks the clipboard text for a Model row.
 */
package com.utils.antivirustoolkit.ui.info_device;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.navigation.Navigation;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A widget's DEVICE_INFO action opens the device screen; its copy button copies the rows. */
@RunWith(RobolectricTestRunner.class)
public class InfoDeviceFragmentTest {

    @Test
    public void deviceInfoActionShowsTheModelAndCopiesTheRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction("DEVICE_INFO")).setup().get();
        // Fifty steps of 100 ms give five seconds of looper time for the launch to settle.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.id.infoDeviceFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());

        // The view exists only if navigation reached the device screen, so the destination is
        // checked first.
        activity.findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Build.MODEL is whatever the runtime reports, so the check follows it rather than a fixed
        // string; the copied text is the failure message.
        assertTrue(copied, copied.contains("Model") && copied.contains(Build.MODEL));
    }
}
