package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract DataBinding class for the header layout including a back button,
 * list items, and an empty state text.
 */
public abstract class ListHeaderBinding extends ViewDataBinding {

    /**
     * View references assigned once in the constructor.
     */
    public final AppCompatImageButton actionButton;
    public final RecyclerView permissionList;
    public final TextView titleText;

    /**
     * Links view references to fields.
     *
     * @param bindingComponent DataBindingComponent instance
     * @param root             The root view of the layout
     * @param actionButton       The back button view
     * @param permissionList         The RecyclerView containing list items
     * @param titleText        The TextView shown when the list is empty
     */
    public ListHeaderBinding(DataBindingComponent bindingComponent,
                             View root,
                             AppCompatImageButton actionButton,
                             RecyclerView permissionList,
                             TextView titleText) {
        // 0 observable local fields. This layout declares no variables, so there is nothing to
        // watch.
        super((Object) bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.permissionList = permissionList;
        this.titleText = titleText;
    }
}
