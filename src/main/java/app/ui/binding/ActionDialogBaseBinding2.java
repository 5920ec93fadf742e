package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Base holding the blinkView, the descriptionView and the two action buttons of the action dialog. It
 * observes nothing (zero slots).
 */
public abstract class ActionDialogBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final androidx.constraintlayout.widget.ConstraintLayout cancelButton;
    public final androidx.constraintlayout.widget.ConstraintLayout acceptButton;
    public final android.widget.TextView descriptionView;
    public final android.widget.ImageView blinkView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * cancelButton comes before acceptButton. Both are ConstraintLayouts, so swapped arguments
     * still compile.
     */
    public ActionDialogBaseBinding2(DataBindingComponent component, View view
        , android.widget.ImageView blinkView
        , androidx.constraintlayout.widget.ConstraintLayout cancelButton
        , androidx.constraintlayout.widget.ConstraintLayout acceptButton
        , android.widget.TextView descriptionView
    ) {
        super((Object) component, view, 0);
        this.blinkView = blinkView;
        this.cancelButton = cancelButton;
        this.acceptButton = acceptButton;
        this.descriptionView = descriptionView;
    }

}
