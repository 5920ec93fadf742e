/*
 * Abstract base that keeps one ViewGroup as container and passes zero observable slots, so it
 * watches no observables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ContainerBinding extends androidx.databinding.ViewDataBinding {
    public final android.view.ViewGroup container;

    public ContainerBinding(DataBindingComponent component, View view
        , android.view.ViewGroup container
    ) {
        super((Object) component, view, 0);
        this.container = container;
    }

}
