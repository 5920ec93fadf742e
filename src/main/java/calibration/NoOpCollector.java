package calibration;

import app.component.ScanEvent;

import j9.v_2;

import speedtest.isp.i_2;

public final class NoOpCollector implements i_2 {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    /**
     * Ignores every value. The cast throws if anything other than a ScanEvent arrives.
     */
    @Override
    public Object emit(Object value, n9.c continuation) {
        ScanEvent event = (ScanEvent) value;
        return v_2.a;
    }
}
