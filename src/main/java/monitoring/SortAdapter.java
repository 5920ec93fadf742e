package monitoring;

import app.monitoring.ui.MonitoringContract;
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of AppsMonitoringFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be AppsMonitoringFragment or the cast in inject throws.
 */
public abstract class SortAdapter extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        MonitoringContract injector = (MonitoringContract) component;
        AppsMonitoringFragment fragment = (AppsMonitoringFragment) this;
        injector.getClass();
    }
}
