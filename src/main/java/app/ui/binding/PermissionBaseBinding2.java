/*
 * Abstract base holding a close button and two text views, details and title. It reserves no
 * observable slots, so subclasses have nothing to watch.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class PermissionBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageButton closeBtn;
    public final android.widget.TextView details;
    public final android.widget.TextView title;

    public PermissionBaseBinding2(DataBindingComponent component, View view
        , android.widget.ImageButton closeBtn
        , android.widget.TextView details
        , android.widget.TextView title
    ) {
        super((Object) component, view, 0);
        this.closeBtn = closeBtn;
        this.details = details;
        this.title = title;
    }

}
