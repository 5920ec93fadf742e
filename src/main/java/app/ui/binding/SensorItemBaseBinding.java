/*
 * Abstract base for a sensor row. It holds the name, value, unit and icon views with their
 * container, and two bound values: a SensorModel and a label string, each set through its own
 * abstract setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.data.models.SensorModel;

public abstract class SensorItemBaseBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Null until a subclass's setSensor stores a value.
     */
    public SensorModel mSensor;

    /**
     * Set through setLabel, separately from mSensor, so either value can be present without the
     * other.
     */
    public String mLabel;

    public final TextView nameView;

    public final TextView valueView;

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    public final TextView unitView;

    static {
        NONE = 0;
    }

    public SensorItemBaseBinding(View _root, ImageView iconView, TextView nameView, TextView valueView, TextView unitView, ConstraintLayout rootLayout, DataBindingComponent _bindingComponent) {
        // Registers zero local observable fields.
        super((Object)_bindingComponent, (View)_root, (int)0);
        this.nameView = nameView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.unitView = unitView;
    }

    public abstract void setLabel(String label);

    public abstract void setSensor(SensorModel sensor);
}
