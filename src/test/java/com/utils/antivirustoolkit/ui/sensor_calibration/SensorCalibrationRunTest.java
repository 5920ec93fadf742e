/*
 * Drives sensor calibration from the dashboard card on a phone with an accelerometer, a
 * linear-acceleration sensor and a light sensor. Setup registers the sensors, launches the app and
 * opens the calibration list, where four rows start as not fixed. One test runs every check in
 * turn. It feeds accelerometer and light events, draws across the touch screen and waits out the
 * pixel test, then checks the results list, the "AppDb" sensors table and the list after
 * returning. The other skips the first check and expects nothing marked fixed. Helpers read the
 * nav destination and collect visible texts from the whole view tree.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Launcher;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.models.SensorModel;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment;

import dashboard.DashboardAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * From the dashboard's calibration card, on a phone with an accelerometer and a light sensor:
 * the list's button calibrates every sensor not yet fixed, fed by the phone's sensor events;
 * skipping a sensor leaves it not fixed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SensorCalibrationRunTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowSensorManager sensors;
    /**
     * The linear-acceleration and light sensors are kept so `send` can push events to the screens
     * listening on them.
     */
    private final Sensor linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
    private final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
    private MainActivity activity;

    @Before
    public void startOnTheCalibrationList() throws Exception {
        // Sensors must be registered before launch so the sensors table is seeded from them.
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(linear);
        sensors.addSensor(light);
        EarlierRun.settings(context).commit();
        activity = Launcher.start().get();
        openCalibrationCard();
        // Setup only succeeds if the card click reached the calibration list.
        assertEquals(R.id.sensorCalibrationFragment, destination());
        // The sensors table is seeded from the phone's sensors, none calibrated yet.
        assertEquals(Collections.nCopies(4, context.getString(R.string.sensor_status_bad)), shown(R.string.sensor_status_bad));
    }

    @Test
    public void accelerometerAndLightCalibrate() throws Exception {
        activity.findViewById(R.id.continueCalibration).performClick();
        run(1000);
        assertEquals(R.id.calibrationAccelerometerFragment, destination());
        List<Float> bar = new ArrayList<>();
        // Runs at most 14 rounds and stops early once the screen moves on. Each round reads the
        // progress bar before sending a 4 along x, then waits both real time and clock time.
        for (int i = 0; i < 14 && destination() == R.id.calibrationAccelerometerFragment; i++) {
            bar.add(((CircularProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
            send(linear, 4f, 0f, 0f);
            Thread.sleep(340);
            run(400);
        }
        // The bar must rise from the first to the second sample and end above the second. The
        // samples list is the failure message.
        assertTrue(bar.toString(), bar.get(1) > bar.get(0) && bar.get(bar.size() - 1) > bar.get(1));
        run(2000);
        assertEquals(R.id.calibrationSuccessFragment, destination());
        assertEquals(1, shown(R.string.calibrating_accelerometer_success).size());
        assertEquals(1, shown(R.string.sensor_light).size());

        activity.findViewById(R.id.nextButton).performClick();
        run(1000);
        assertEquals(R.id.calibartionLightFragment, destination());
        // Light readings alternate between 100 and 200, so the sensor's value changes on each
        // event.
        send(light, 100f);
        run(400);
        send(light, 200f);
        run(400);
        float lightBar = ((CircularProgressBar) activity.findViewById(R.id.progressBar)).getProgress();
        assertTrue(lightBar > 0);
        send(light, 100f);
        run(400);
        send(light, 200f);
        run(2000);
        assertEquals(R.id.calibrationSuccessFragment, destination());
        assertEquals(1, shown(R.string.calibrating_light_success).size());

        // The other two selected checks: the finger covers the touch screen, the pixel test runs out.
        activity.findViewById(R.id.nextButton).performClick();
        run(1000);
        drawAcrossTheScreen();
        run(2000);
        activity.findViewById(R.id.nextButton).performClick();
        // Nothing is fed to the pixel test; 32 s of clock lets it run out on its own.
        run(32000);
        assertEquals(R.id.successLastFragment, destination());
        // Four result rows, all marked fixed, read from the adapter's models, not from the screen.
        assertEquals("[true, true, true, true]", results().toString());

        for (String sensor : new String[] {"ACCELEROMETER", "LIGHT"}) {
            // Reads the saved state straight from the app's "AppDb" database. Each of the two
            // sensors needs isOk 1 and a lastFixed time above 0.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("AppDb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor row = db.rawQuery("SELECT isOk, lastFixed FROM sensors WHERE sensor = ?", new String[] {sensor})) {
                assertTrue(row.moveToFirst());
                assertEquals(sensor, 1, row.getInt(0));
                assertTrue(row.getLong(1) > 0);
            }
        }
        activity.findViewById(R.id.doneButton).performClick();
        run(1000);
        assertEquals(R.id.dashboardFragment, destination());
        // Reopening the card shows the saved states: all four rows now read good.
        openCalibrationCard();
        assertEquals(4, shown(R.string.sensor_status_good).size());
    }

    @Test
    public void skippedSensorStaysNotFixed() throws Exception {
        RecyclerView list = activity.findViewById(R.id.sensorRecycler);
        // The row is created and bound by hand, so clicking it does not depend on the list having
        // been laid out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        run(1000);
        assertEquals(R.id.calibrationAccelerometerFragment, destination());
        activity.findViewById(R.id.skipButton).performClick();
        run(2000);
        assertEquals(R.id.successLastFragment, destination());
        // Skipping leaves every result unset, so each row's isOk is null rather than false.
        assertEquals("[null, null, null, null]", results().toString());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("AppDb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor saved = db.rawQuery("SELECT isOk FROM sensors WHERE sensor = ?", new String[] {"ACCELEROMETER"})) {
            assertTrue(saved.moveToFirst());
            // Only requires that the row is not 1; it may hold 0 or any other value.
            assertNotEquals(1, saved.getInt(0));
        }
        activity.findViewById(R.id.doneButton).performClick();
        run(1000);
        openCalibrationCard();
        assertEquals(4, shown(R.string.sensor_status_bad).size());
    }

    /** The result list's rows: fixed or not. */
    private List<Boolean> results() {
        RecyclerView list = activity.findViewById(R.id.sensorResultList);
        List<Boolean> fixed = new ArrayList<>();
        // The cast ties this helper to the adapter class the result list uses.
        for (SensorModel row : ((app.sensors.ui2.SensorAdapter) list.getAdapter()).getSensors()) {
            fixed.add(row.isOk());
        }
        return fixed;
    }

    private void send(Sensor sensor, float... values) {
        // Each event is stamped with the current elapsed-realtime clock and delivered to every
        // listener on `sensor`.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor);
    }

    /** One stroke from corner to corner, then the frame the phone draws. */
    private void drawAcrossTheScreen() {
        assertEquals(R.id.calibrationTouchScreenFragment, destination());
        // The touch screen's fragment is the nav host's primary navigation fragment, so its
        // binding can be reached.
        CalibrationTouchScreenFragment touch = (CalibrationTouchScreenFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.hostContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        touch.binding.startButton.performClick();
        View drawing = touch.binding.drawingView;
        long now = SystemClock.uptimeMillis();
        // Down at the top-left corner, a move to the bottom-right corner, then up: one diagonal
        // stroke 20 ms long. Metastate is 0 throughout.
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, drawing.getWidth(), drawing.getHeight(), 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, drawing.getWidth(), drawing.getHeight(), 0));
        // Drawing onto an off-screen bitmap stands in for the frame a phone would draw after the
        // stroke.
        drawing.draw(new Canvas(Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888)));
        touch.binding.actionButton.performClick();
    }

    private void openCalibrationCard() throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.dashboardRecycler);
        DashboardAdapter adapter = (DashboardAdapter) recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Clicks every dashboard item whose section is "SENSORS_CALIBRATION". If none matches,
            // nothing is clicked and the caller's destination check fails.
            if (adapter.getItems().get(i).getSection().equals("SENSORS_CALIBRATION")) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
                adapter.bindViewHolder((ui.dashboard.DashboardItemHolder) holder, i);
                holder.itemView.performClick();
            }
        }
        // One second of clock lets the click's navigation finish.
        run(1000);
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId();
    }

    /** The texts on screen equal to the string [id]. */
    private List<String> shown(int id) {
        List<String> found = new ArrayList<>();
        // The string is resolved once, then matched against the whole window from the decor view
        // down.
        collect(activity.getWindow().getDecorView(), context.getString(id), found);
        return found;
    }

    private static void collect(View view, String text, List<String> found) {
        // `isShown` also requires every ancestor to be visible, so hidden screens don't count;
        // `contentEquals` compares characters, so styled text still matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            found.add(text);
        }
        if (view instanceof ViewGroup) {
            // Depth-first over all children, so each visible match adds one entry and the list's
            // size counts them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

}
