package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.model.ScanItem;
import app.scan.ScanListener;

/**
 * The scanner's message handler: on the main thread it hands what=3 (one verdict), what=4 (an
 * error code) and what=7 (cancelled) to the scan listener. failed is set as soon as an error or a
 * cancel is sent, so the scan's runner knows not to report a finished scan.
 */
public final class l20 extends Handler {
    public final ScanListener listener;
    public volatile boolean failed;

    public l20(ScanListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (msg.what == 4 || msg.what == 7) failed = true;
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                listener.D((ScanItem) msg.obj);
                break;
            case 4:
                listener.B((Integer) msg.obj, null);
                break;
            case 7:
                listener.A();
                break;
            default:
                break;
        }
    }
}
