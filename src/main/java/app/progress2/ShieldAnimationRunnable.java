/*
 * Runnable for a two-step shield animation, with the step chosen by kind.
 */
package app.progress2;

import android.view.View;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.progress.ProgressFragment;

public final class ShieldAnimationRunnable implements Runnable {
    public final View view;
    public final ProgressFragment fragment;
    public final int kind;

    public ShieldAnimationRunnable(ProgressFragment progressFragment, View view, int i) {

        this.kind = i;
        this.fragment = progressFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        switch (this.kind) {
            case 0:
                // Kind 0 waits 600 ms and scales the shield container back to full size over 300
                // ms, then runs a kind 1 instance as the end action, which passes the view to
                // fragment.animateShield.
                view.findViewById(R.id.shieldContainer).animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).withEndAction(new ShieldAnimationRunnable(this.fragment, view, 1)).setStartDelay(600L).start();
                return;
            default:
                this.fragment.animateShield(view);
                return;
        }
    }
}
