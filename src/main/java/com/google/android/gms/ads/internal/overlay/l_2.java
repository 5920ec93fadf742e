package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.l20;

import java.util.ArrayList;

import app.scan.ScanListener;
import app.scanner.ApkScanner;

/**
 * The fast scan (kind 23), run on its own thread: only the given installed packages against the
 * verdicts. The listener gets E at the start and C with the verdicts at the end; a failed or
 * cancelled scan has already reported through the handler and gets no C.
 */
public final class l_2 implements Runnable {
    public final ApkScanner scanner;
    public final ScanListener listener;
    public final ArrayList packages;
    public final boolean perfTest;
    public final int kind;

    public l_2(ApkScanner scanner, ScanListener listener, ArrayList packages, boolean perfTest, int kind) {
        this.scanner = scanner;
        this.listener = listener;
        this.packages = packages;
        this.perfTest = perfTest;
        this.kind = kind;
    }

    @Override
    public void run() {
        l20 handler = new l20(listener);
        scanner.handler = handler;
        listener.E();
        ArrayList results = ApkScanner.scanPackages(scanner, packages, perfTest);
        if (results == null || scanner.cancelled || handler.failed) return;
        listener.C(results);
    }
}
