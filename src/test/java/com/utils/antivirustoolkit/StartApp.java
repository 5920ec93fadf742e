package com.utils.antivirustoolkit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.state2.ServersLoader;
import com.trustlook.sdk.cloudscan.CloudScanServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import speedtest.local.LocalSpeedTestServer;

/**
 * Starts the app the way the launcher does, with Robolectric playing the device. Not a test of
 * the suite (the name does not end in Test); run it with
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.action=JUNK]
 *
 * start.action is the intent action a notification or widget would send (a section name such as
 * BATTERY_INFO, JUNK, WIFI_INFO, or "restart"); start.seconds is how long the clock runs (5 s);
 * remote.config names the properties file the remote-config stand-in serves (as Firebase would the
 * published values; none by default). The local cloud-scan and speed-test servers are started and
 * the app is pointed at them, as a phone reaches the real services.
 * It prints the screen reached and saves the window as target/screen.png. MainActivity is looked
 * up by name, so this class compiles while MainActivity is still out of the build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> mainActivity = (Class<? extends Activity>)
                Class.forName("com.utils.antivirustoolkit.ui.MainActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mainActivity);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), mainActivity).setAction(action);
        }
        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        // Frames follow the clock, as a phone's vsync does (the intro's list scrolls without end).
        ShadowChoreographer.setPaused(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0).edit()
                .putString("host_url", new CloudScanServer().start()).commit();
        ServersLoader.setBaseUrl(LocalSpeedTestServer.start().baseUrl());
        System.out.println("START: remote config " + System.getProperty("remote.config", "(none)"));

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(mainActivity, intent);
        controller.setup();
        shadowOf(getMainLooper()).idle();
        // The splash waits on the clock; background work runs on real threads meanwhile.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        Activity activity = controller.get();

        NavController navController = Navigation.findNavController(activity, R.id.hostContainer);
        NavDestination destination = navController.getCurrentDestination();
        if (destination == null) {
            System.out.println("START: no destination");
        } else {
            System.out.println("START: destination "
                    + activity.getResources().getResourceEntryName(destination.getId())
                    + " (label " + destination.getLabel() + ")"
                    + (action.isEmpty() ? "" : " for action " + action));
        }

        View root = activity.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            // Not laid out yet: lay it out at the screen's size.
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START: screen saved to " + out.getAbsolutePath()
                + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
