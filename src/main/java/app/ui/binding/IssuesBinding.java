/*
 * Abstract base for an issue row binding. It holds the title, icon, value and subtitle views, plus
 * the ScanType2 item that a subclass stores and binds through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanType2;

public abstract class IssuesBinding extends ViewDataBinding {

    public static final int sIncludesCount;
    static {
        sIncludesCount = 0;
    }

    /**
     * Set by the subclass setItem; null until a caller supplies an item.
     */
    public ScanType2 mItem;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView subtitleView;

    public IssuesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TextView titleView, ImageView iconView, TextView valueView, TextView subtitleView
) {
        // Zero observable local fields, so item changes arrive only through setItem.
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(@Nullable ScanType2 item) ;

}
