package app.log;

import android.os.Environment;

import com.google.android.gms.internal.ads.l20;

import java.io.File;
import java.util.ArrayList;

import app.scan.ScanListener;
import app.scanner.ApkScanner;

/**
 * The deep scan (kind 11), run on its own thread: the installed apps against the verdicts, then
 * the APK files on shared storage for the EICAR test pattern. The listener gets E at the start
 * and C with every verdict at the end; a failed or cancelled scan has already reported through
 * the handler and gets no C.
 */
public final class ScanRunnable implements Runnable {
    public final int kind;
    public final ApkScanner scanner;
    public final ScanListener listener;
    public final boolean perfTest;

    public ScanRunnable(int kind, ApkScanner scanner, ScanListener listener, boolean perfTest) {
        this.kind = kind;
        this.scanner = scanner;
        this.listener = listener;
        this.perfTest = perfTest;
    }

    @Override
    public void run() {
        l20 handler = new l20(listener);
        scanner.handler = handler;
        listener.E();
        ArrayList results = ApkScanner.scanPackages(scanner, scanner.getInstalledAppPackages(), perfTest);
        if (results == null || scanner.cancelled || handler.failed) return;
        ArrayList apkFiles = new ArrayList();
        ApkScanner.findApkFiles(Environment.getExternalStorageDirectory().listFiles(), apkFiles);
        results.addAll(ApkScanner.scanFilesForEicar(scanner, apkFiles));
        if (scanner.cancelled || handler.failed) return;
        listener.C(results);
    }
}
