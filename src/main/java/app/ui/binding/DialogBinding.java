/*
 * Holds the views of a dialog layout: action and exit buttons, a close image, title and
 * description texts, and an image container with its icon. The constructor only stores the views
 * it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
	public static final int NO_VALUE;
	public final AppCompatButton actionButton;
	public final ImageView closeButton;
	public final TextView description;
	public final AppCompatButton exitButton;
	public final ImageView icon;
	public final FrameLayout imageContainer;
	public final TextView title;

	static {
		NO_VALUE = 0;
	}

	public DialogBinding(DataBindingComponent bindingComponent, View root, AppCompatButton actionButton,
			ImageView closeButton, TextView description, AppCompatButton exitButton, ImageView icon,
			FrameLayout imageContainer, TextView title) {
		// 0 local fields: the dialog observes nothing, so no field change can ever mark it dirty.
		super((Object) bindingComponent, root, 0);
		this.actionButton = actionButton;
		this.closeButton = closeButton;
		this.description = description;
		this.exitButton = exitButton;
		this.icon = icon;
		this.imageContainer = imageContainer;
		this.title = title;
	}
}
