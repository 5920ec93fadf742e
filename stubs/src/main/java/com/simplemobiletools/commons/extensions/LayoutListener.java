// Stand-in for the one-shot layout listener of Simple Mobile Tools commons (com.simplemobiletools,
// not served by Maven Central), written from its caller (onGlobalLayout in app/log/AppUtilsKt.kt):
// after the next layout pass it removes itself and runs the callback once.
package com.simplemobiletools.commons.extensions;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ViewGroup group;
    private final Function0<Unit> callback;

    public LayoutListener(ViewGroup group, Function0<Unit> callback) {
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback.invoke();
    }
}
