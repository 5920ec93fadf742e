/*
 * Two tests. The first starts a local speed-test server, points ServersLoader at it, launches the
 * app, leaves DEMO, opens the Wi-Fi screen and presses start. It then advances the main looper in
 * step with the wall clock until scanning ends or sixty seconds pass, and checks the ping,
 * download and upload texts, the server's byte counts, the dial and a restart. The second serves
 * images from a loopback HTTP server with the largest one missing and runs one download worker
 * directly. The after-method stops the first test's server.
 */
package com.utils.antivirustoolkit.ui.info_wifi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.background.BackgroundTask;
import app.state2.ServersLoader;

import com.sun.net.httpserver.HttpServer;

import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.WifiDevice;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.time.Instant;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import speedtest.SpeedTester;
import speedtest.local.LocalSpeedTestServer;

/**
 * Out of DEMO, the Wi-Fi screen's start button runs the speed test against the local server: the
 * server list, the system ping, four download workers and the upload, each shown on the dial and
 * in its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfoWifiSpeedTest {

    /**
     * Kept in a field so the after-method can stop it even when an assertion fails.
     */
    private LocalSpeedTestServer server;

    @After
    public void stopServer() {
        // Only the first test sets the server, so it is null after the second.
        if (server != null) server.stop();
    }

    @Test
    public void startButtonMeasuresPingDownloadAndUploadAgainstTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EarlierRun.settings(context).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiDevice.connect(context);
        WifiDevice.usage();
        server = LocalSpeedTestServer.start();
        // Set before launch, so the server list is fetched from the local server.
        ServersLoader.setBaseUrl(server.baseUrl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Three seconds of clock for the dashboard to settle before DEMO is left.
        run(3000);
        Permissions.leaveDemo(activity);
        InfoWifiRowsTest.openWifiCard(activity);
        InfoWifiFragment fragment = (InfoWifiFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.hostContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(View.VISIBLE, fragment.binding.startButton.getVisibility());

        fragment.binding.startButton.performClick();
        // The clock runs with the wall clock, so speeds are bytes over real seconds.
        long start = Instant.now().toEpochMilli();
        long advanced = 0;
        int maxDial = 0;
        // A null value means scanning has not reported yet and counts as still running; only an
        // explicit false ends the wait, and sixty seconds cap it.
        while (!Boolean.FALSE.equals(fragment.viewModel.scanningLiveData.getValue())
                && Instant.now().toEpochMilli() - start < 60_000) {
            Thread.sleep(20);
            long now = Instant.now().toEpochMilli() - start;
            // Advances the looper by the real time since the last step: if 140 ms have passed and
            // 100 ms were already advanced, it runs 40 ms. Delayed work then keeps pace with the
            // real transfer.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(now - advanced));
            advanced = now;
            // The dial is sampled every step, because it falls back to zero at the end.
            maxDial = Math.max(maxDial, fragment.binding.speedometer.getSpeed());
        }
        // Extra time lets the final text and dial updates run.
        run(1500);

        String ping = fragment.binding.pingValueText.getText().toString();
        String download = fragment.binding.downloadSpeedText.getText().toString();
        String upload = fragment.binding.uploadSpeedText.getText().toString();
        System.out.println("SPEED: ping " + ping + " ms, download " + download + ", upload " + upload
                + " Mbit/s; server sent " + server.bytesSent + " B, took " + server.bytesReceived + " B");
        assertEquals(Boolean.FALSE, fragment.viewModel.scanningLiveData.getValue());
        // Only digits pass, so an error or placeholder text fails with the message shown.
        assertTrue("ping shows '" + ping + "': the system ping (iputils-ping) must be installed",
                ping.matches("\\d+"));
        assertTrue(download, Double.parseDouble(download) > 0);
        assertTrue(upload, Double.parseDouble(upload) > 0);
        assertTrue(server.bytesSent > 0 && server.bytesReceived > 0);
        assertTrue(maxDial > 0);
        // At the end of the upload the needle goes back to zero.
        assertEquals(0, fragment.binding.speedometer.getSpeed());
        // Ended: the button reads start again, and one tap starts a new test.
        assertEquals(context.getString(R.string.start_speed_test), fragment.binding.startButton.getText().toString());
        // A second test must start from the ended state after one tap.
        fragment.binding.startButton.performClick();
        run(100);
        assertEquals(context.getString(R.string.stop_speed_test), fragment.binding.startButton.getText().toString());
    }

    /** A server without the largest image: the worker reads the next size to its end. */
    @Test
    public void downloadWorkerFallsBackToTheNextImage() throws Exception {
        // Port 0 lets the system choose a free loopback port.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", exchange -> {
            boolean missing = exchange.getRequestURI().getPath().endsWith("random4000x4000.jpg");
            // The missing image gets 404 with length −1, meaning no body; every other path gets
            // 200 with a fixed body of 1 << 20 = 1,048,576 bytes.
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : 1 << 20);
            if (!missing) exchange.getResponseBody().write(new byte[1 << 20]);
            exchange.close();
        });
        images.start();
        SpeedTester tester = new SpeedTester();
        tester.setUrl("http://127.0.0.1:" + images.getAddress().getPort() + "/");
        tester.setMaxDuration(60);
        // These counters are static and shared, so they are reset for the count to cover only this
        // run.
        SpeedTester.setDownloadStopped(false);
        SpeedTester.setDownloadedBytes(0);
        try {
            // runBlocking lets Java call the task's suspending run, passing the continuation the
            // lambda receives.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new BackgroundTask(5, tester).run(continuation));
        } finally {
            // The finally block stops the server even when the task throws.
            images.stop(0);
        }
        // Exactly 1,048,576 bytes means one full body was read after the 404, and no more.
        assertEquals(1 << 20, SpeedTester.getDownloadedBytes());
        // The worker must finish by reading to the end, not by being stopped.
        assertFalse(SpeedTester.getDownloadStopped());
    }
}
