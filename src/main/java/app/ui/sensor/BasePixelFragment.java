package app.ui.sensor;

import com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen.CalibrationPixelFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of CalibrationPixelFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be CalibrationPixelFragment or the cast in inject throws.
 */
public abstract class BasePixelFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        SensorUiContract injector = (SensorUiContract) component;
        CalibrationPixelFragment fragment = (CalibrationPixelFragment) this;
        injector.getClass();
    }
}
