/*
 * Holds the two views of a skip-animation layout: the included animation-container binding and the
 * skip button. The constructor stores them as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AnimationSkipLayoutBinding extends ViewDataBinding {
	public final ViewAnimationContainerBinding viewAnimationContainer;
	public final AppCompatButton skipButton;

	public AnimationSkipLayoutBinding(DataBindingComponent bindingComponent, View root,
			ViewAnimationContainerBinding viewAnimationContainer, AppCompatButton skipButton) {
		// The 1 is the number of observed local fields, enough for the one included container
		// binding.
		super((Object) bindingComponent, root, 1);
		this.viewAnimationContainer = viewAnimationContainer;
		this.skipButton = skipButton;
	}
}
