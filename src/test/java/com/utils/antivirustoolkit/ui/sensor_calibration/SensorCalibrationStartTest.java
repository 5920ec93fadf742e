package com.utils.antivirustoolkit.ui.sensor_calibration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.navigation.Navigation;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the sensors reminder (action SENSORS_CALIBRATION) opens the calibration list from the splash. */
@RunWith(RobolectricTestRunner.class)
public class SensorCalibrationStartTest {

    @Test
    public void sensorsActionOpensTheCalibrationList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("SENSORS_CALIBRATION");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.id.sensorCalibrationFragment,
                Navigation.findNavController(activity, R.id.hostContainer).getCurrentDestination().getId());
    }
}
