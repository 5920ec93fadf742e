package app.scanner;

import android.content.Context;

import com.google.android.gms.ads.internal.util.p_2;

import app.data.SimplifiedPkgInfo;

/** The performance-test variant of the per-APK task; the scanner gives it its context. */
public final class ScanTask extends p_2 {
    public Context context;

    public ScanTask(SimplifiedPkgInfo info, int kind) {
        super(info, kind);
    }
}
