package app.calibration.base;

import calibrationdata.CalibrationDataContract;
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of CalibrationGyroscopeFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be CalibrationGyroscopeFragment or the cast in inject throws.
 */
public abstract class CalibrationGyroscopeFragmentBase extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        CalibrationDataContract injector = (CalibrationDataContract) component;
        CalibrationGyroscopeFragment fragment = (CalibrationGyroscopeFragment) this;
        injector.getClass();
    }
}
