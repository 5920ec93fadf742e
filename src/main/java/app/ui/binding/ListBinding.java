/*
 * Abstract binding that holds an action button, a title text and a RecyclerView for a list screen.
 * It stores the views and registers no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    /**
     * The parameters do not follow the field order; the assignments below decide which view goes
     * where.
     */
    public ListBinding(View view, TextView textView, AppCompatButton appCompatButton, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        super((Object) dataBindingComponent, view, 0);
        this.actionButton = appCompatButton;
        this.titleText = textView;
        this.recyclerView = recyclerView;
    }
}
