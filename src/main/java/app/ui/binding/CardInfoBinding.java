/*
 * Base binding for a card that shows one ScanType2 issue. It holds the four views a subclass
 * supplies and an issue field that subclasses fill through setIssue.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanType2;

/**
 * Abstract DataBinding class for the issue card layout, bound to a {@link ScanType2} item.
 *
 * @see ScanType2
 * @see ViewDataBinding
 */
public abstract class CardInfoBinding extends ViewDataBinding {

    /**
     * Passed as the local field count, so no observable fields are registered for change tracking.
     */
    public static final int defaultFlags = 0;

    // variables
    public ScanType2 issue;

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView countView;
    public final TextView descView;

    public CardInfoBinding(DataBindingComponent bindingComponent, View root,
                           TextView titleView, ImageView iconView, TextView countView, TextView descView) {
        super((Object) bindingComponent, root, defaultFlags);
        this.titleView = titleView;
        this.iconView = iconView;
        this.countView = countView;
        this.descView = descView;
    }

    /**
     * IssuesCardBinding stores the issue, marks bit 1 dirty and requests a rebind.
     */
    public abstract void setIssue(ScanType2 issue);
}
