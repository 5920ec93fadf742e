/*
 * Checks two routes into sensor calibration. Starting MainActivity with action SENSORS_CALIBRATION
 * must land on the calibration list. Tapping the dashboard card, clicking the list's first row and
 * then the gyroscope screen's skip button must land on the success screen. After each step that
 * navigates, the tests call run before they read the current destination from hostContainer's nav
 * controller.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.utils.antivirustoolkit.Clock.run;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.utils.antivirustoolkit.DashboardCards;
import com.utils.antivirustoolkit.EarlierRun;
import com.utils.antivirustoolkit.Launcher;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * A tap on the sensors reminder (action SENSORS_CALIBRATION) opens the calibration list from the splash;
 * a sensor opened alone from the list and skipped leads to the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorCalibrationStartTest {

    @Test
    public void sensorsActionOpensTheCalibrationList() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("SENSORS_CALIBRATION");
        // setup() takes the activity through create, start, resume and its first layout, so the
        // splash is already running when the wait begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run(5000);
        assertEquals(R.id.sensorCalibrationFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
    }

    /** The phone's one hardware sensor is gravity, which the gyroscope screen reads: the list shows the gyroscope first. */
    @Test
    public void gyroscopeOpenedAloneAndSkippedReachesTheSuccessScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        EarlierRun.settings(context).commit();
        MainActivity activity = Launcher.start().get();
        DashboardCards.tap(activity, "SENSORS_CALIBRATION");
        run(1000);
        RecyclerView list = activity.findViewById(R.id.sensorRecycler);
        // Row 0 is created with view type 0 and bound by hand, so its click listener is in place
        // without waiting for the RecyclerView to lay out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        run(1000);
        // The fragment in hostContainer hosts the navigation, and its primary navigation fragment
        // is the screen now shown; the cast throws ClassCastException if the row click opened
        // anything else.
        CalibrationGyroscopeFragment gyroscope = (CalibrationGyroscopeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.hostContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        // Reading binding from this parent package needs the field to be public.
        gyroscope.binding.skipButton.performClick();
        run(1000);
        assertEquals(R.id.calibrationSuccessFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
    }
}
