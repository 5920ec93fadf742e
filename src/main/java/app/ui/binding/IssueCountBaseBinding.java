/*
 * Abstract base for an issue count row. It keeps count, icon, subtitle and title views plus the
 * ScanType2 value in mIssues. It observes nothing and leaves setIssues to a subclass, which
 * decides how the value reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.scan.ScanType2;

public abstract class IssueCountBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final android.widget.TextView countView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;
    /**
     * Written by the subclass's setIssues and read on the next executeBindings pass. It is null
     * until then.
     */
    public ScanType2 mIssues;

    static {
        DEFAULT_VALUE = 0;
    }

    public IssueCountBaseBinding(DataBindingComponent component, View view
        , android.widget.TextView countView
        , android.widget.ImageView iconView
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
    ) {
        super((Object) component, view, 0);
        this.countView = countView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    public abstract void setIssues(ScanType2 issues);

}
