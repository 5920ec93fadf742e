/*
 * Abstract binding for a layout that holds an included animation container, a title text and an
 * action button. It only stores these views; subclasses do the binding work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AnimationBinding extends ViewDataBinding {
    public final ViewAnimationContainerBinding animationContainer;
    public final TextView titleText;
    public final AppCompatButton actionButton;

    public AnimationBinding(DataBindingComponent dataBindingComponent, View view, ViewAnimationContainerBinding animationContainerBinding, TextView textView, AppCompatButton appCompatButton) {
        // Registers one locally observed field with the data binding runtime.
        super((Object) dataBindingComponent, view, 1);
        this.animationContainer = animationContainerBinding;
        this.titleText = textView;
        this.actionButton = appCompatButton;
    }
}
