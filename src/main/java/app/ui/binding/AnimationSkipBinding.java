/*
 * Holds the two views of an animation screen that has a skip button: the included
 * animation-container binding and the button. The constructor stores them as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AnimationSkipBinding extends ViewDataBinding {
	public final ViewAnimationContainerBinding viewAnimationContainer;
	public final AppCompatButton skipButton;

	public AnimationSkipBinding(DataBindingComponent bindingComponent, View root,
			ViewAnimationContainerBinding viewAnimationContainer, AppCompatButton skipButton) {
		// The 1 is the count of observed local fields; the subclass uses local field 0 for the
		// included container.
		super((Object) bindingComponent, root, 1);
		this.viewAnimationContainer = viewAnimationContainer;
		this.skipButton = skipButton;
	}
}
