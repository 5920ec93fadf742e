/*
 * Animator listener that, when its animation is cancelled, shrinks the view to zero scale along
 * one axis within 100 ms; start, end and repeat do nothing.
 */
package fastscroll;

import android.animation.Animator;
import android.view.View;

public final class ScaleAnimatorListener implements Animator.AnimatorListener {
    public final View view;
    public final int kind;

    public ScaleAnimatorListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    private void onFinish(Animator animation) {
        return;
    }

    private void onPrepare(Animator animation) {
        return;
    }

    private void onCancel(Animator animation) {
        return;
    }

    private void onRepeat(Animator animation) {
        return;
    }

    private void onEnd(Animator animation) {
        return;
    }

    private void onStart(Animator animation) {
        return;
    }

    // kind 0 shrinks horizontally, any other kind vertically
    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                // A ViewPropertyAnimator starts on its own at the next frame, so no start() call
                // is needed; once it finishes the view is left at zero scale, not hidden.
                this.view.animate().scaleX(0.0F).setDuration(100L);
                return;
            default:
                this.view.animate().scaleY(0.0F).setDuration(100L);
                return;
        }


    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // End, repeat and start are required by the interface; both kinds return without acting.
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
