/*
 * Abstract binding that exposes one host FrameLayout for subclasses. It passes zero locally
 * observed fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HostContainerBinding extends ViewDataBinding {
    public static final int layoutId;
    public final FrameLayout hostContainer;

    static {
        // layoutId is fixed at 0 in the static initializer.
        layoutId = 0;
    }

    public HostContainerBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout) {
        super((Object) dataBindingComponent, view, 0);
        this.hostContainer = frameLayout;
    }
}
