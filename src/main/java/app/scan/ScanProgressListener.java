/*
 * Forwards ScanListener callbacks to one of two targets chosen by type. For types 0 and 1 the
 * target is an AntivirusProgressFragment, and for any other type it is a BackgourndScanService.
 * For fragment targets, most callbacks post their work to the main looper through a new Handler,
 * but the list callback calls onScanFinished directly on the calling thread. Types 0 and 1 behave
 * identically in every method.
 */
package app.scan;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alnero.trustlook.BackgourndScanService;
import com.utils.antivirustoolkit.ui.antivirus.progress.AntivirusProgressFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import antivirus.progress.FragmentTask;

import app.model.ScanItem;

/**
 * Scan callbacks forwarded to the progress screen, or for other types to the background scan service.
 */
public final class ScanProgressListener extends ScanListener {

    public final int type;
    /**
     * Cast to the expected class inside each callback, so a target that does not match the type
     * throws ClassCastException only when a callback runs.
     */
    public final Object target;

    public ScanProgressListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void A() {
        switch (type) {
            case 0:
                AntivirusProgressFragment di = (AntivirusProgressFragment) target;
                // Posted rather than run, so the fragment task executes on the main thread
                // whatever thread raised the callback.
                new Handler(Looper.getMainLooper()).post(new FragmentTask(di, 2));

                return;

            case 1:
                di = (AntivirusProgressFragment) target;
                new Handler(Looper.getMainLooper()).post(new FragmentTask(di, 2));

                return;

            default:
                BackgourndScanService service = (BackgourndScanService) target;
                Toast.makeText(service.context, "startQuickScan onScanCanceled", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void E() {
        switch (type) {
            case 0:
                AntivirusProgressFragment fragment = (AntivirusProgressFragment) target;
                new Handler(Looper.getMainLooper()).post(new FragmentTask(fragment, 0));

                return;

            case 1:
                fragment = (AntivirusProgressFragment) target;
                new Handler(Looper.getMainLooper()).post(new FragmentTask(fragment, 0));

                return;

            default:
        }
    }

    @Override
    public final void B(int code, String message) {
        switch (type) {
            case 0:
                AntivirusProgressFragment fragment = (AntivirusProgressFragment) target;
                // The code and message are passed unchanged, together with the fragment, to the
                // posted runnable.
                new Handler(Looper.getMainLooper()).post(new androidx.biometric.a_2(fragment, code, message, 5));

                return;

            case 1:
                fragment = (AntivirusProgressFragment) target;
                new Handler(Looper.getMainLooper()).post(new androidx.biometric.a_2(fragment, code, message, 5));

                return;

            default:
        }
    }

    @Override
    public final void C(List items) {
        switch (type) {
            case 0:
                // Each element is cast to ScanItem and wrapped, so the fragment receives
                // ScanItemWrapper objects whose equality follows the wrapped item. An empty list
                // gives an empty result, and onScanFinished then runs on the calling thread.
                ArrayList result = new ArrayList();
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    result.add(new ScanItemWrapper((ScanItem) iterator.next()));
                }

                ((AntivirusProgressFragment) target).onScanFinished(result);

                return;

            case 1:
                result = new ArrayList();
                iterator = items.iterator();

                while (iterator.hasNext()) {
                    result.add(new ScanItemWrapper((ScanItem) iterator.next()));
                }

                ((AntivirusProgressFragment) target).onScanFinished(result);

                return;

            default:
                items.size();

        }
    }

    @Override
    public final void D(ScanItem pkg) {
        // Every branch dereferences pkg, so a null item throws NullPointerException.
        switch (this.type) {
            case 0:
                String packageName = pkg.versionName;

                return;

            case 1:
                packageName = pkg.versionName;

                return;

            default:
                packageName = pkg.packageName;
        }
    }

    private void clearState() {
    }

    private void reportStatus(int code, String message) {
    }
}
