package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.EnergySource;

/**
 * Layout-level DataBinding wrapper for the settings item view.
 * <p>
 * This abstract class binds to XML layout views and allows setting
 * a {@link EnergySource} model object.
 * </p>
 *
 * @see ViewDataBinding
 */
public abstract class SettingsItemBinding extends ViewDataBinding {

    /**
     * Passed as the observable local field count. With 0, changes made inside item are not
     * observed, so the views update only when setItem is called and bindings run.
     */
    public static final int defaultFlags = 0;

    /** Data model object for binding UI elements */
    public EnergySource item;

    /** Text view for the item title */
    public final TextView titleText;

    /** Icon view representing the item */
    public final ImageView iconView;

    /** Container layout for the item */
    public final ConstraintLayout container;

    /** Text view for the item subtitle */
    public final TextView subtitleText;

    /** Switch toggle view */
    public final SwitchCompat switchView;

    /**
     * Constructor to initialize bindings.
     *
     * @param bindingComponent Binding component.
     * @param root             Root view of the layout.
     * @param titleText        Title text view.
     * @param iconView         Icon image view.
     * @param container        Container layout.
     * @param subtitleText     Subtitle text view.
     * @param switchView       Switch view.
     */
    public SettingsItemBinding(DataBindingComponent bindingComponent,
                               View root,
                               TextView titleText,
                               ImageView iconView,
                               ConstraintLayout container,
                               TextView subtitleText,
                               SwitchCompat switchView) {
        // The base class must be initialized before the view fields are assigned.
        super((Object) bindingComponent, root, defaultFlags);

        // titleText and subtitleText are both TextViews, at parameters 1 and 4. Swapping them
        // still compiles, so the argument order must match.
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
        this.subtitleText = subtitleText;
        this.switchView = switchView;
    }

    /**
     * Sets the data model object for binding UI elements.
     *
     * @param item The {@link EnergySource} to bind.
     */
    public abstract void setItem(EnergySource item);

}
