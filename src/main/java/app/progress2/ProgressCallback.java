/*
 * Callback that advances the progress fragment to its next screen when invoked.
 */
package app.progress2;

import app.callbacks.Callback0;

import com.utils.antivirustoolkit.ui.progress.ProgressFragment;

import kotlin.Unit;

public final class ProgressCallback implements Callback0 {
    public final ProgressFragment fragment;
    public final int kind;

    public ProgressCallback(ProgressFragment progressFragment, int i) {
        this.kind = i;
        this.fragment = progressFragment;
    }

    @Override
    public final Object invoke() {
        // Both kind values call navigateNext and return Unit.INSTANCE as the callback's result.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.fragment.navigateNext();
                return unit;
            default:
                this.fragment.navigateNext();
                return unit;
        }
    }
}
