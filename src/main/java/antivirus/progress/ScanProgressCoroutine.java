/*
 * Suspend lambda bound to an AntivirusProgressFragment that starts one of two scans on a new
 * thread. Variant 0 passes the fragment's ApkScanner to a ScanRunnable together with a
 * ScanProgressListener built with 1. Any other variant first reads the installed app packages and
 * passes them, with a listener built with 0, to l_2. invokeSuspend never suspends: it returns once
 * the thread has started, and it does nothing when the fragment's adController is null.
 */
package antivirus.progress;

import app.log.ScanRunnable;
import app.scan.ScanProgressListener;
import app.scanner.ApkScanner;
import app.di.TaggedHolder;

import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScanProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set at construction and copied by create, so every coroutine built from this instance starts
     * the same kind of scan.
     */
    public final int variant;
    public final AntivirusProgressFragment fragment;

    public ScanProgressCoroutine(AntivirusProgressFragment antivirusProgressFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.fragment = antivirusProgressFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new ScanProgressCoroutine(this.fragment, continuation, 0);
            default:
                return new ScanProgressCoroutine(this.fragment, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Creates a new instance and runs its body directly, with Unit as the resume
                // value. The result of invokeSuspend is discarded and Unit is returned, since the
                // body never suspends.
                ScanProgressCoroutine scanProgressCoroutine = (ScanProgressCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                scanProgressCoroutine.invokeSuspend(unit);
                return unit;
            default:
                ScanProgressCoroutine scanProgressCoroutine2 = (ScanProgressCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                scanProgressCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        AntivirusProgressFragment antivirusProgressFragment = this.fragment;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure, before any scan work
                // starts.
                kotlin.ResultKt.throwOnFailure(obj);
                TaggedHolder taggedHolder = antivirusProgressFragment.adController;
                // With no holder on the fragment, no scan is started and the coroutine ends at
                // once.
                if (taggedHolder == null) {
                    return unit;
                }
                // The holder's payload is cast to ApkScanner, so a payload of any other type
                // throws ClassCastException here.
                ApkScanner apkScanner = (ApkScanner) taggedHolder.payload;
                ScanProgressListener scanProgressListener = new ScanProgressListener(antivirusProgressFragment, 1);
                // Its only effect is a NullPointerException if the payload is null, before the
                // thread is created.
                apkScanner.getClass();
                // The scan runs on its own thread, so the coroutine's dispatcher is not held up.
                // Results reach the fragment only through the listener.
                new Thread(new ScanRunnable(11, apkScanner, scanProgressListener, false)).start();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                TaggedHolder taggedHolder2 = antivirusProgressFragment.adController;
                if (taggedHolder2 == null) {
                    return unit;
                }
                ApkScanner apkScanner2 = (ApkScanner) taggedHolder2.payload;
                ScanProgressListener scanProgressListener2 = new ScanProgressListener(antivirusProgressFragment, 0);
                // The package list is collected on the coroutine's thread before the worker
                // starts, so the scan covers the apps installed at launch time.
                ArrayList installedAppPackages = apkScanner2.getInstalledAppPackages();
                new Thread(new com.google.android.gms.ads.internal.overlay.l_2(apkScanner2, scanProgressListener2, installedAppPackages, false, 23)).start();
                return unit;
        }
    }
}
