/*
 * Keeps a set of closeables and a closeAll step that may only run on the main thread. On first use
 * it caches the main thread in Preconditions2.mainThread, and it throws IllegalStateException when
 * called from any other thread.
 */
package app.di.viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import app.cloud.Preconditions2;

/**
 * Simple closeable registry based on a set.
 */
public final class CloseableRegistry {
    public final HashSet closeables = new HashSet();

    public final void closeAll() {
        if (Preconditions2.mainThread == null) {
            Preconditions2.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != Preconditions2.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = closeables.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
    }
}
