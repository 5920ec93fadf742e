package calibration;

import app.sensors.ui.SensorsUiContract;
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of SensorCalibrationFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be SensorCalibrationFragment or the cast in inject throws.
 */
public abstract class BaseSensorFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        SensorsUiContract injector = (SensorsUiContract) component;
        SensorCalibrationFragment fragment = (SensorCalibrationFragment) this;
        injector.getClass();
    }
}
