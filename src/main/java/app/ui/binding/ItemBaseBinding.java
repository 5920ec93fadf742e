/*
 * Abstract binding for a notification dialog item with a blink icon, divider, content area and
 * toggle switch. A static inflate helper builds it from R.layout.dialog_notification_type_c using
 * the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.R;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public static final int sIncludesCount;
    static {
        sIncludesCount = 0;
    }

    @NonNull
    public final ImageView blinkView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SwitchCompat toggleSwitch;

    public ItemBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ImageView blinkView, View dividerView, ConstraintLayout contentLayout, SwitchCompat toggleSwitch
) {
        // Zero observable local fields, so this base tracks no observable changes.
        super((Object) bindingComponent, root, 0);
        this.blinkView = blinkView;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.toggleSwitch = toggleSwitch;
    }

    /**
     * The generated binding for that layout is returned through DataBindingUtil's generic type. If
     * it is not an ItemBaseBinding, the implicit cast throws ClassCastException. With attachToRoot
     * true, the inflated view is added to root.
     */
    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_notification_type_c, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
