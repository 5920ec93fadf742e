/*
 * Abstract base holding an included animation container binding and a skip button. It reserves one
 * observable slot, which the subclass uses to hear changes from that included binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class AnimationContainerBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ViewAnimationContainerBinding animationContainer;
    public final androidx.appcompat.widget.AppCompatButton skipButton;

    public AnimationContainerBaseBinding(DataBindingComponent component, View view
        , ViewAnimationContainerBinding animationContainer
        , androidx.appcompat.widget.AppCompatButton skipButton
    ) {
        super((Object) component, view, 1);
        this.animationContainer = animationContainer;
        this.skipButton = skipButton;
    }

}
