package calibration;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.sensors.ui.SensorCalibrationClickListener;
import app.sensors.ui.SensorsUiContract;
import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.data.models.SensorModel;
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment;
import app.ui.hilt.InjectingFragment;
import prefs.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hilt base of SensorCalibrationFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be SensorCalibrationFragment or the cast in inject throws. It also holds the list
 * screen's helpers: the sensors, the step strip, the hint line and the ways out.
 */
public abstract class BaseSensorFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        SensorsUiContract injector = (SensorsUiContract) component;
        SensorCalibrationFragment fragment = (SensorCalibrationFragment) this;
        injector.getClass();
    }

    /** Every sensor of the list: the rows of the sensors table, none before they are read. */
    public final List<SensorModel> getActiveSensors() {
        List<SensorModel> sensors = ((SensorCalibrationFragment) this).getViewModel().getSensorsLiveData().getValue();
        return sensors != null ? sensors : new ArrayList<>();
    }

    /** Whether the sensor named [sensor] is among [calibrated]. */
    public final boolean inCalibrate(String sensor, List<SensorModel> calibrated) {
        for (SensorModel model : calibrated) {
            if (model.getSensor().equals(sensor)) {
                return true;
            }
        }
        return false;
    }

    /** One label per sensor in the step strip, in the order given. */
    public final void setupFragments(List<SensorModel> sensors) {
        LinearLayout container = ((SensorCalibrationFragment) this).getBinding().textContainer;
        container.removeAllViews();
        for (SensorModel model : sensors) {
            TextView label = new TextView(requireContext());
            label.setText(model.getSensor());
            container.addView(label);
        }
    }

    /** Shows [text] on the hint line. */
    public final void actionText(String text) {
        ((SensorCalibrationFragment) this).getBinding().hintText.setText(text);
    }

    /** The results of the calibration. */
    public final void navigateToSuccess() {
        NavHostFragment.findNavController(this).navigate(R.id.successLastFragment);
    }

    /** Back to the dashboard (SensorCalibrationClickListener kind 1). */
    public final void navigateToHome() {
        new SensorCalibrationClickListener((SensorCalibrationFragment) this, 1).onClick(requireView());
    }

    /** Stores whether the first-calibration help still shows. */
    public final void saveFirstHelp(boolean show) {
        AppUtils.setBooleanPref(requireContext(), "FIRST_CALIBRATION", show);
    }
}
