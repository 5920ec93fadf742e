/*
 * Abstract binding for one detail row, holding two texts, an icon and the ScanType2 model they are
 * drawn from. The subclass fills the views from model when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanType2;

public abstract class ItemDetailBinding extends ViewDataBinding {
    /**
     * Starts as null until setVariable stores a value. It is read during executeBindings.
     */
    public ScanType2 model;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView subtitleText;

    public ItemDetailBinding(View view, ImageView imageView, TextView textView, TextView textView2, DataBindingComponent dataBindingComponent) {
        super((Object) dataBindingComponent, view, 0);
        // The first TextView parameter becomes titleText and the second becomes subtitleText.
        this.titleText = textView;
        this.iconView = imageView;
        this.subtitleText = textView2;
    }
}
