package results;

import app.sensors.ui2.SensorsListContract;
import com.utils.antivirustoolkit.ui.sensor_calibration.success_last.SuccessLastFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of SuccessLastFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be SuccessLastFragment or the cast in inject throws.
 */
public abstract class SensorBaseFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        SensorsListContract injector = (SensorsListContract) component;
        SuccessLastFragment fragment = (SuccessLastFragment) this;
        injector.getClass();
    }
}
