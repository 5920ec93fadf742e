/*
 * Abstract binding base for a toggle row, holding its title, description and switch views for a
 * subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final TextView title;

    public ToggleItemBaseBinding(DataBindingComponent _bindingComponent, View _root, TextView description, SwitchCompat toggle, TextView title) {
        // Zero observable local fields, so the base class tracks no observable changes for this
        // row.
        super((Object) _bindingComponent, _root, 0);
        this.description = description;
        this.toggle = toggle;
        this.title = title;
    }
}
