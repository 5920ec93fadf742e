package com.alnero.trustlook;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that a background scan reports to (ScanProgressListener types other than 0 and 1);
 * context is the service itself once created.
 */
public class BackgourndScanService extends Service {
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
