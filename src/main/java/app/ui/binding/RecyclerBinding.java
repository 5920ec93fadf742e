/*
 * Keeps the intro list's three views (link text, action button and permission list) for a concrete
 * binding to supply, and stores nothing else.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the permission intro list: the permission list, the links text and the action button.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public final TextView linkText;
    public final AppCompatButton actionButton;
    public final RecyclerView permissionList;

    /**
     * The argument order differs from the sibling bases, with the root view first and the binding
     * component fourth. The 0 sent upward means no observable fields are tracked.
     */
    public RecyclerBinding(View view, TextView linkText, AppCompatButton actionButton, DataBindingComponent dataBindingComponent, RecyclerView permissionList) {
        super((Object) dataBindingComponent, view, 0);
        this.linkText = linkText;
        this.actionButton = actionButton;
        this.permissionList = permissionList;
    }
}
