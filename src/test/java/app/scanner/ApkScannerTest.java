/*
 * Checks that a scan reports error 8, and no finished list, when the local cloud-scan server
 * refuses the key. setUp starts that server, stores its URL under host_url in the SDK's
 * preferences and installs three packages whose APK files it writes to the cache dir; tearDown
 * stops the server. scan() builds a scanner, runs an l_2 with it, a Recorder and the installed
 * packages, then idles the main looper so work queued there reaches the Recorder before the test
 * reads it.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.android.gms.ads.internal.overlay.l_2;
import com.trustlook.sdk.cloudscan.CloudScanServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.model.ScanItem;
import app.scan.ScanListener;

/** The scan's error path when the cloud-scan service refuses the key (the start tests cover the scan and a stopped service). */
@RunWith(RobolectricTestRunner.class)
public class ApkScannerTest {

    /**
     * The bytes of the com.example.eicar package's APK file; the other two APKs hold short
     * plain-text bytes.
     */
    private static final String EICAR =
            "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private Context context;
    private CloudScanServer server;

    /** Keeps what a scan reports. */
    static final class Recorder extends ScanListener {
        boolean started;
        boolean cancelled;
        /**
         * Null until B is called; after that, the last code B received.
         */
        Integer error;
        /**
         * Null until C is called; C stores its own copy of the list, so later changes to the
         * caller's list don't show here.
         */
        List<ScanItem> finished;
        /**
         * Every item passed to D, in call order.
         */
        final List<ScanItem> verdicts = new ArrayList<>();

        @Override public void A() { cancelled = true; }
        @Override public void B(int code, String message) { error = code; }
        @Override public void C(List items) { finished = new ArrayList<>(items); }
        @Override public void D(ScanItem item) { verdicts.add(item); }
        @Override public void E() { started = true; }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new CloudScanServer();
        // start() returns the server's base URL. Storing it under host_url is how this test points
        // the scan at the local server, so it must be written before scan() builds a scanner.
        String url = server.start();
        // commit() writes synchronously, so the value is in place before any test body runs.
        context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0).edit()
                .putString("host_url", url).commit();
        install("com.example.notes", "Notes", "plain notes app".getBytes(StandardCharsets.UTF_8));
        install("com.example.weather", "Weather", "plain weather app".getBytes(StandardCharsets.UTF_8));
        install("com.example.eicar", "Free Prize", EICAR.getBytes(StandardCharsets.US_ASCII));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void install(String packageName, String label, byte[] apkBytes) throws Exception {
        // Each package gets its own directory, so the three base.apk files don't overwrite each
        // other.
        File dir = new File(context.getCacheDir(), packageName);
        dir.mkdirs();
        File apk = new File(dir, "base.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(apkBytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1;
        info.versionName = "1.0";
        info.signatures = new Signature[]{new Signature(("cert of " + packageName).getBytes(StandardCharsets.UTF_8))};
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        // sourceDir and publicSourceDir both name the file just written.
        app.sourceDir = apk.getPath();
        app.publicSourceDir = apk.getPath();
        app.nonLocalizedLabel = label;
        info.applicationInfo = app;
        // Adds the package to the shadow package manager's installed list.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private Recorder scan() {
        ApkScanner scanner = new ApkScannerBuilder(context).build();
        Recorder recorder = new Recorder();
        // run() is called on the test thread instead of starting the runnable on a thread of its
        // own.
        new l_2(scanner, recorder, scanner.getInstalledAppPackages(), false, 23).run();
        // Runs every task due on the main looper before the Recorder is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void refusedKeyReportsError8AndNoResult() {
        // The local server answers verification with status 403.
        server.verifyStatus = 403;
        Recorder recorder = scan();
        assertEquals(Integer.valueOf(8), recorder.error);
        // C must never have been called, so finished is still null.
        assertNull(recorder.finished);
    }
}
