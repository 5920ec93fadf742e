package proximitycalibration;

import click.ClickContract;
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of CalibrationProxomityFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be CalibrationProxomityFragment or the cast in inject throws.
 */
public abstract class BaseProximityFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        ClickContract injector = (ClickContract) component;
        CalibrationProxomityFragment fragment = (CalibrationProxomityFragment) this;
        injector.getClass();
    }
}
