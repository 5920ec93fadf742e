/*
 * Runs full antivirus scans in Robolectric after a later start and after leaving DEMO. setUp
 * records the last scan as ten days ago, starts a local CloudScanServer, points the scan SDK's
 * preferences at its address, and installs three packages whose APK files hold known bytes. Each
 * test goes dashboard, antivirus and progress through the helpers. openAntivirus taps the card,
 * scanFrame finds a scan button by its label, and scan taps it and advances the clock until the
 * progress screen hands over. checkResultAndGoHome asserts the result screen and returns home.
 * storedVerdict reads the SDK's local database directly, and tearDown stops the server, which a
 * test may already have stopped.
 */
package com.utils.antivirustoolkit.ui.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import antivirus.result.ui.ResultViewHolder;
import app.infodevice.InfoAdapter;
import app.ui.binding.AntivirusLevelBinding;
import com.trustlook.sdk.cloudscan.CloudScanServer;
import com.utils.antivirustoolkit.DashboardCards;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Permissions;
import com.utils.antivirustoolkit.Launcher;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment;
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A later start, out of DEMO mode: dashboard, antivirus, a fast then a deep scan of three installed apps against
 * the cloud-scan stand-in, each ending on the result screen; and the error dialog when the service is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AntivirusScanStartTest {

    /** The EICAR test file: its md5 is on the stand-in's list of known-bad APKs. */
    private static final String EICAR =
            "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    /**
     * Set in setUp to the Robolectric application, which also serves as the package manager and
     * files directory for the installs.
     */
    private Context context;
    /**
     * Started in setUp, its address is written to preferences before the activity exists; stopping
     * it mid-test cuts off the remote verdicts.
     */
    private CloudScanServer server;
    private MainActivity activity;

    /**
     * Reads the id of the navigation destination currently on display.
     */
    private int destination() {
        return Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** An installed app as the package manager lists it, with its APK file on disk. */
    private void install(String packageName, String label, byte[] apk) throws Exception {
        // The APK lands under the app's files directory, so its path can be handed to the package
        // manager as the source directory below.
        File dir = new File(context.getFilesDir(), "app/" + packageName);
        dir.mkdirs();
        File file = new File(dir, "base.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1;
        info.versionName = "1.0";
        // A certificate made from the package name gives each installed app its own signature
        // bytes.
        info.signatures = new Signature[]{new Signature(("cert of " + packageName).getBytes(StandardCharsets.UTF_8))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // sourceDir and publicSourceDir name the same written file, so either path leads to the
        // same bytes.
        info.applicationInfo.sourceDir = file.getPath();
        info.applicationInfo.publicSourceDir = file.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        // Installing through the shadow makes the package appear in package-manager queries, and
        // the icon gives the result rows a drawable to load.
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        EarlierRun.settings(context)
                .putLong("LAST_AV_SCAN", System.currentTimeMillis() - 10 * 24 * 3600_000L).commit();   // ten days ago
        server = new CloudScanServer();
        context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0).edit()
                .putString("host_url", server.start()).commit();
        install("com.example.notes", "Notes", "plain notes app".getBytes(StandardCharsets.UTF_8));
        install("com.example.weather", "Weather", "plain weather app".getBytes(StandardCharsets.UTF_8));
        // The bytes are written as US-ASCII, so the file's md5 is the one storedVerdict looks up.
        install("com.example.prize", "Free Prize", EICAR.getBytes(StandardCharsets.US_ASCII));

        activity = Launcher.start().get();
        // The dashboard assertion runs only after leaving DEMO, so it checks the screen that the
        // taps below act on.
        Permissions.leaveDemo(activity);
        assertEquals(R.id.dashboardFragment, destination());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The user's tap on the dashboard's antivirus card. */
    private AntivirusFragment openAntivirus() throws InterruptedException {
        DashboardCards.tap(activity, "ANTIVIRUS");
        // run(1000) gives the navigation to the antivirus screen time to finish before the
        // destination is read.
        run(1000);
        assertEquals(R.id.antivirusFragment, destination());
        return (AntivirusFragment) screen();
    }

    private static String level(AntivirusFragment antivirus) {
        return ((AntivirusLevelBinding) antivirus.binding).getLevelText().getText().toString();
    }

    /** The scan frame that reads this word, on screen with a height, as a user finds it. */
    private View scanFrame(AntivirusFragment antivirus, int word) {
        ArrayList<View> found = new ArrayList<>();
        // The first view showing the button's label is taken, and its parent is treated as the
        // tappable frame.
        antivirus.requireView().findViewsWithText(found, context.getString(word), View.FIND_VIEWS_WITH_TEXT);
        View frame = (View) found.get(0).getParent();
        // Asserting it is shown and has a height makes sure a user could tap it, not only that it
        // exists in the tree.
        assertTrue(frame.isShown() && frame.getHeight() > 0);
        return frame;
    }

    /** Taps a scan button and runs until the progress screen (its timer and the scan thread) hands over. */
    private void scan(View button) throws InterruptedException {
        // The one-element array lets the anonymous callback store the fragment for the loop below
        // to read.
        AntivirusProgressFragment[] progress = new AntivirusProgressFragment[1];
        // The callback is registered before the click, so the progress fragment is caught even if
        // it leaves the screen before the loop first checks; false limits it to this fragment
        // manager.
        activity.getSupportFragmentManager().findFragmentById(R.id.hostContainer).getChildFragmentManager()
                .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                        if (f instanceof AntivirusProgressFragment) progress[0] = (AntivirusProgressFragment) f;
                    }
                }, false);
        button.performClick();
        // The loop stops once the progress fragment has appeared and navigation has moved off it,
        // or after 600 steps of run(100), about a minute of clock time.
        for (int s = 0; s < 600 && (progress[0] == null || destination() == R.id.antivirusProgressFragment); s++) {
            run(100);
        }
        assertNotNull(progress[0]);
        assertTrue(progress[0].getRawProgress() > 0);   // the timer ticked and drew the scanning view
        // The scanning text ending in "%" shows the timer wrote a percentage while the scan ran.
        assertTrue(progress[0].binding.scanningView.getText().toString().endsWith("%"));
    }

    /** A row as the list binds it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound straight through the adapter, so any position can be
        // read without a layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String total(RecyclerView list, int position) {
        return ((InfoAdapter.InfoViewHolder) row(list, position)).getBinding().dataView.getText().toString();
    }

    /** Checks the result screen: 3 apps, 1 malware, 2 benign; only "Free Prize" listed; its row opens its settings. */
    private void checkResultAndGoHome() throws InterruptedException {
        assertEquals(R.id.antivirusResultFragment, destination());
        AntivirusResultFragment result = (AntivirusResultFragment) screen();
        RecyclerView totals = result.binding.statisticResultList;
        // The totals list has four rows; rows 0, 1 and 3 carry the app, malware and benign counts
        // from the summary above.
        assertEquals(4, totals.getAdapter().getItemCount());
        assertEquals("3", total(totals, 0));
        assertEquals("1", total(totals, 1));
        assertEquals("0", total(totals, 2));
        assertEquals("2", total(totals, 3));
        RecyclerView risky = result.binding.resultResultList;
        assertEquals(1, risky.getAdapter().getItemCount());
        // Only the EICAR app is listed as risky; the two plain apps do not appear.
        ResultViewHolder prize = (ResultViewHolder) row(risky, 0);
        assertEquals("Free Prize", prize.binding.descriptionText.getText().toString());
        assertEquals("Strange Activity Detected", result.binding.textStatus.getText().toString());

        // Tapping the risky row starts the system app-details settings screen for that package.
        prize.binding.container.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.example.prize", settings.getDataString());

        // The home button leaves the result screen; run(1000) lets it reach the dashboard before
        // the check.
        result.binding.homeButton.performClick();
        run(1000);
        assertEquals(R.id.dashboardFragment, destination());
    }

    /** The verdict kept in the local table for the EICAR APK. */
    private int storedVerdict() {
        // Opened read-only; -1 stands for no row, which differs from any stored score.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("trustlook_sdk.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT risk_score FROM table_appinfo WHERE md5 = ?",
                new String[]{"44d88612fea8a8f36de82e1278abb02f"})) {   // the EICAR file's md5
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            db.close();
        }
    }

    @Test
    public void fastThenDeepScanEndOnTheResultScreen() throws Exception {
        AntivirusFragment antivirus = openAntivirus();
        // The level is checked before any scan, while the last scan is still ten days old.
        assertEquals(context.getString(R.string.antivirus_danger_level_hight), level(antivirus));   // last scan ten days ago
        scan(scanFrame(antivirus, R.string.antivirus_fast_scan));
        checkResultAndGoHome();
        // The fast scan left a risk score of 8 for the EICAR APK in the local table, the stored
        // verdict the deep scan later reuses.
        assertEquals(8, storedVerdict());

        // The verdicts are kept locally: the deep scan needs no service.
        server.stop();
        // The server is already stopped here, so this scan can finish only from the verdicts saved
        // by the first one.
        antivirus = openAntivirus();
        // The first scan moved the last-scan time forward, so the level drops without any settings
        // being rewritten.
        assertEquals(context.getString(R.string.antivirus_danger_level_low), level(antivirus));   // scanned today
        scan(scanFrame(antivirus, R.string.antivirus_deep_scan));
        checkResultAndGoHome();
    }

    @Test
    public void scanWithTheServiceStoppedShowsTheErrorDialog() throws Exception {
        // The server is stopped before any scan, so no verdicts have been saved and the fast scan
        // has nothing to fall back on.
        server.stop();
        AntivirusFragment antivirus = openAntivirus();
        scan(scanFrame(antivirus, R.string.antivirus_fast_scan));
        // The scan helper returned once navigation left the progress screen, and it landed back on
        // the antivirus screen, not on the result.
        assertEquals(R.id.antivirusFragment, destination());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The OK button closes the error dialog.
        dialog.findViewById(R.id.okBtn).performClick();
        assertTrue(!dialog.isShowing());
    }
}
