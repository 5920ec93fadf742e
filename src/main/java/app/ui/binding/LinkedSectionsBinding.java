/*
 * Abstract binding for a screen made of a toolbar and five included link items. It only holds the
 * six child bindings; the subclass supplies their order, observation and rebinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinkedSectionsBinding extends ViewDataBinding {
    public final LinkItemBaseBinding headerLayout;
    public final LinkItemBaseBinding footerLayout;
    public final LinkItemBaseBinding linkFirst;
    public final LinkItemBaseBinding linkSecond;
    public final LinkItemBaseBinding linkThird;
    public final ToolbarBinding toolbarLayout;

    public LinkedSectionsBinding(DataBindingComponent dataBindingComponent, View view, LinkItemBaseBinding itemLinkBinding, LinkItemBaseBinding itemLinkBinding2, LinkItemBaseBinding itemLinkBinding3, LinkItemBaseBinding itemLinkBinding4, LinkItemBaseBinding itemLinkBinding5, ToolbarBinding toolbarBinding) {
        // Registers six locally observed fields, one for each included child binding.
        super((Object) dataBindingComponent, view, 6);
        this.headerLayout = itemLinkBinding;
        this.footerLayout = itemLinkBinding2;
        this.linkFirst = itemLinkBinding3;
        this.linkSecond = itemLinkBinding4;
        this.linkThird = itemLinkBinding5;
        this.toolbarLayout = toolbarBinding;
    }
}
