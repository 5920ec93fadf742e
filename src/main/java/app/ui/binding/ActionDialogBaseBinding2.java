package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Base holding the icon, the description and the two action buttons of the action dialog. It
 * observes nothing (zero slots).
 */
public abstract class ActionDialogBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final androidx.constraintlayout.widget.ConstraintLayout disableButton;
    public final androidx.constraintlayout.widget.ConstraintLayout enableButton;
    public final android.widget.TextView description;
    public final android.widget.ImageView icon;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * disableButton comes before enableButton. Both are ConstraintLayouts, so swapped arguments
     * still compile.
     */
    public ActionDialogBaseBinding2(DataBindingComponent component, View view
        , android.widget.ImageView icon
        , androidx.constraintlayout.widget.ConstraintLayout disableButton
        , androidx.constraintlayout.widget.ConstraintLayout enableButton
        , android.widget.TextView description
    ) {
        super((Object) component, view, 0);
        this.icon = icon;
        this.disableButton = disableButton;
        this.enableButton = enableButton;
        this.description = description;
    }

}
