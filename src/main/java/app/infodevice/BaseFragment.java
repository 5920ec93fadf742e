package app.infodevice;

import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of InfoDeviceFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be InfoDeviceFragment or the cast in inject throws.
 */
public abstract class BaseFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        DeviceInfoContract injector = (DeviceInfoContract) component;
        InfoDeviceFragment fragment = (InfoDeviceFragment) this;
        injector.getClass();
    }
}
