package app.scan;

import java.util.List;

import app.model.ScanItem;

/**
 * Receives a scan's events: E when it starts, D for each verdict, B for an error code, A when it
 * is cancelled and C with all verdicts when it ends.
 */
public abstract class ScanListener {
    public abstract void A();

    public abstract void B(int code, String message);

    public abstract void C(List items);

    public abstract void D(ScanItem item);

    public abstract void E();
}
