/*
 * Turns the number of items a copy operation finished into a toast on the adapter's activity. The
 * caller supplies that count to invoke, which compares it with the expected count given at
 * construction and picks a success, failure or partial-success message. invoke always returns
 * Unit.
 */
package androidx.room;

import app.log.AppUtilsKt;

import app.dispatch.FileManagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.Callback1;

// Holds two lambda bodies; kind picks which one invoke runs.
public final class CopyResultCallback implements Callback1 {
    public final int kind;
    public final int expected;
    public final Object target;

    /**
     * Sets kind to 1 and stores the count the copy is meant to reach, along with the adapter whose
     * activity shows the toast.
     */
    public CopyResultCallback(int expected, FileManagerAdapter target) {
        this.kind = 1;
        this.expected = expected;
        this.target = target;
    }

    /**
     * Sets kind to 0 and stores the list and the expected count; invoke never reads kind.
     */
    public CopyResultCallback(ArrayList target, int expected) {
        this.kind = 0;
        this.target = target;
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {

            default: {
                // The argument must be an Integer, and unboxing a null throws
                // NullPointerException.
                int copiedCount = (Integer) obj;
                FileManagerAdapter fileManagerAdapter = (FileManagerAdapter) target;
                // All copied, none copied, or only some copied.
                if (copiedCount == expected) {
                    AppUtilsKt.showToastWithTitle(fileManagerAdapter.getActivity(), com.utils.antivirustoolkit.R.string.copying_success, 0);
                } else if (copiedCount == 0) {
                    AppUtilsKt.showToastWithTitle(fileManagerAdapter.getActivity(), com.utils.antivirustoolkit.R.string.copy_failed, 0);
                } else {
                    AppUtilsKt.showToastWithTitle(fileManagerAdapter.getActivity(), com.utils.antivirustoolkit.R.string.copying_success_partial, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
