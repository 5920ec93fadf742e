package app.sensor.monitor;

import app.component.ScanEvent;

/**
 * Stateless shared collector that discards every event.
 */
public final class EmptyEmitter implements na.i_2 {
    public static final EmptyEmitter INSTANCE = new EmptyEmitter();

    @Override
    public final Object emit(Object obj, n9.c continuation) {
        // The cast throws ClassCastException for anything but a ScanEvent.
        ScanEvent scanEvent = (ScanEvent) obj;
        return j9.v_2.a;
    }
}
