/*
 * Abstract binding whose only view is a host FrameLayout. It adds a static helper that inflates
 * the item_app_ads layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.R;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public static final int layoutId;
    public final FrameLayout hostContainer;

    static {
        layoutId = 0;
    }

    public FrameLayoutBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout) {
        // Registers no locally observed fields.
        super((Object) dataBindingComponent, view, 0);
        this.hostContainer = frameLayout;
    }

    /**
     * Inflates through DataBindingUtil with the default binding component. attachToRoot decides
     * whether the new view is added to root. The result is cast to this type, so the layout's
     * binding class must extend it.
     */
    public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_app_ads, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
