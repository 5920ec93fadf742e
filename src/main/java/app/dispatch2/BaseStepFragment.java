package app.dispatch2;

import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of CalibrationStepFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be CalibrationStepFragment or the cast in inject throws.
 */
public abstract class BaseStepFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        DispatchContract injector = (DispatchContract) component;
        CalibrationStepFragment fragment = (CalibrationStepFragment) this;
        injector.getClass();
    }
}
