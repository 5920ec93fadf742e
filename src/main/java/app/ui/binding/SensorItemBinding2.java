/*
 * Holds the views of one sensor list item, a container and a name text, plus the sensorModel
 * variable that subclasses set through setSensorModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.data.models.SensorModel;

public abstract class SensorItemBinding2 extends ViewDataBinding {
	public static final int NO_VALUE;
	/**
	 * Public, so assigning it directly bypasses setSensorModel and whatever that method does after
	 * storing it.
	 */
	public SensorModel sensorModel;
	public final LinearLayout sensorContainer;
	public final TextView sensorName;

	static {
		NO_VALUE = 0;
	}

	public SensorItemBinding2(DataBindingComponent bindingComponent, View root, LinearLayout sensorContainer,
			TextView sensorName) {
		super((Object) bindingComponent, root, 0);
		this.sensorContainer = sensorContainer;
		this.sensorName = sensorName;
	}

	public abstract void setSensorModel(SensorModel sensorModel);
}
