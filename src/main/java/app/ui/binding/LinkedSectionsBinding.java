package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for five included item-link layouts and a toolbar. The subclass supplies the child
 * bindings.
 */
public abstract class LinkedSectionsBinding extends ViewDataBinding {
    public final ItemLinkBinding headerLayout;
    public final ItemLinkBinding footerLayout;
    public final ItemLinkBinding linkFirst;
    public final ItemLinkBinding linkSecond;
    public final ItemLinkBinding linkThird;
    public final ToolbarBinding toolbarLayout;

    public LinkedSectionsBinding(DataBindingComponent dataBindingComponent, View view, ItemLinkBinding itemLinkBinding, ItemLinkBinding itemLinkBinding2, ItemLinkBinding itemLinkBinding3, ItemLinkBinding itemLinkBinding4, ItemLinkBinding itemLinkBinding5, ToolbarBinding toolbarBinding) {
        // The 6 is the number of observed local fields, which ToolbarLinksBinding handles as ids 0
        // to 5.
        super((Object) dataBindingComponent, view, 6);
        this.headerLayout = itemLinkBinding;
        this.footerLayout = itemLinkBinding2;
        this.linkFirst = itemLinkBinding3;
        this.linkSecond = itemLinkBinding4;
        this.linkThird = itemLinkBinding5;
        this.toolbarLayout = toolbarBinding;
    }
}
