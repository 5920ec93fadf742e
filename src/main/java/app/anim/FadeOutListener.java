/*
 * Once an animation ends, calls the circle's a method with the opposite of the fadeOut flag given
 * at construction. A listener built with fadeOut true passes false.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public final LoadingCircleFady circle;
    public final boolean fadeOut;

    public FadeOutListener(LoadingCircleFady loadingCircleFady, boolean z) {
        super();
        this.circle = loadingCircleFady;
        this.fadeOut = z;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Lets the adapter's own end handling run before the circle is called.
        super.onAnimationEnd(animator);
        boolean z = !this.fadeOut;
        int i = LoadingCircleFady.l;
        this.circle.a(z);
    }
}
