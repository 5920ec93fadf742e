/*
 * Abstract base holding the views of a settings row with a switch: a blink image, a divider, an
 * arrow, the root layout, the switch and a card. It binds no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsToggleBinding extends ViewDataBinding {

    public static final int NONE;

    public final ImageView blinkView;

    /**
     * Typed as a plain View, so any view class can fill this slot.
     */
    public final View divider;

    public final ImageView arrowView;

    public final ConstraintLayout rootLayout;

    public final SwitchCompat toggle;

    /** The card that holds the toggle, shown when the arrow is tapped. */
    public final View locationToggleCard;

    static {
        NONE = 0;
    }

    public SettingsToggleBinding(DataBindingComponent _bindingComponent, View _root, ImageView blinkView, View divider, ImageView arrowView, ConstraintLayout rootLayout, SwitchCompat toggle, View locationToggleCard) {
        // Registers zero local observable fields.
        super((Object)_bindingComponent, (View)_root, (int)0);
        this.blinkView = blinkView;
        this.divider = divider;
        this.arrowView = arrowView;
        this.rootLayout = rootLayout;
        this.toggle = toggle;
        this.locationToggleCard = locationToggleCard;
    }

}
