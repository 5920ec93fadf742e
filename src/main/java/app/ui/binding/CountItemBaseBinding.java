/*
 * Abstract base that holds a count item's four views and the FileSection value that
 * CountItemBinding binds into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.FileSection;

public abstract class CountItemBaseBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Null until setCountState stores a value; CountItemBinding reads it in executeBindings.
     */
    public FileSection mCountState;

    public final TextView titleView;

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    public final TextView countView;

    static {
        NONE = 0;
    }

    public CountItemBaseBinding(View _root, ImageView iconView, TextView titleView, TextView countView, ConstraintLayout rootLayout, DataBindingComponent _bindingComponent) {
        // The third argument is the number of local observable fields, which is zero here.
        super((Object)_bindingComponent, (View)_root, (int)0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.countView = countView;
    }

    public abstract void setCountState(FileSection countState);
}
