/*
 * Holds a title text view and a data text view for one row, stored as given, with no observed
 * local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleDataBinding extends ViewDataBinding {
	public static final int NO_VALUE;
	public final TextView dataView;
	public final TextView titleView;

	static {
		NO_VALUE = 0;
	}

	public TitleDataBinding(DataBindingComponent bindingComponent, View root, TextView dataView, TextView titleView) {
		super((Object) bindingComponent, root, 0);
		this.dataView = dataView;
		this.titleView = titleView;
	}
}
