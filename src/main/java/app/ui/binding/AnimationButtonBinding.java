/*
 * Abstract binding for a layout that holds an included animation container and a skip button. It
 * only stores the two references for subclasses to use.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AnimationButtonBinding extends ViewDataBinding {
    public final ViewAnimationContainerBinding animationContainer;
    public final AppCompatButton skipButton;

    public AnimationButtonBinding(DataBindingComponent dataBindingComponent, View view, ViewAnimationContainerBinding animationContainerBinding, AppCompatButton appCompatButton) {
        // Registers one locally observed field, the slot SkipAnimationBinding checks in
        // onFieldChange.
        super((Object) dataBindingComponent, view, 1);
        this.animationContainer = animationContainerBinding;
        this.skipButton = appCompatButton;
    }
}
