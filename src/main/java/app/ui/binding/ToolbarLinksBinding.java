/*
 * Binding for a screen built from an included toolbar and five included link items. The
 * constructor maps the view tree into an eight-slot array and assigns the children. invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each act on this binding's own flags
 * and then go through all six children in the same order, toolbar first and header last.
 * onFieldChange sets one dirty bit for each local field index.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.utils.antivirustoolkit.R;

public final class ToolbarLinksBinding extends LinkedSectionsBinding {
    /**
     * Slot layout: 0 is the root ConstraintLayout, 1 is a LinearLayout, 2 is the toolbar, and 3 to
     * 7 are the five link items.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Begins with every bit set until the constructor's invalidateAll replaces it with 64. After
     * that it is guarded by this object's lock.
     */
    public long dirtyFlags = -1;

    static {
        // Root slot 0 includes view_toolbar, which goes into slot 2.
        includedLayouts.setIncludes(0, new String[]{"view_toolbar"}, new int[]{2}, new int[]{R.layout.view_toolbar});
        // Slot 1 includes five item_link layouts in slots 3 to 7. The constructor relies on this
        // order.
        includedLayouts.setIncludes(1, new String[]{"item_link", "item_link", "item_link", "item_link", "item_link"}, new int[]{3, 4, 5, 6, 7}, new int[]{R.layout.item_link, R.layout.item_link, R.layout.item_link, R.layout.item_link, R.layout.item_link});
    }

    public ToolbarLinksBinding(View view, DataBindingComponent dataBindingComponent) {
        // No view-id table is passed, so only the included layouts and the two tagged containers
        // fill the array.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includedLayouts, null));
    }

    private ToolbarLinksBinding(View view, DataBindingComponent dataBindingComponent, Object[] objArr) {
        // Slots map to fields as follows: 7 is the header, 6 the footer, 3 to 5 are first to
        // third, and 2 is the toolbar.
        super(dataBindingComponent, view, (LinkItemBaseBinding) objArr[7], (LinkItemBaseBinding) objArr[6], (LinkItemBaseBinding) objArr[3], (LinkItemBaseBinding) objArr[4], (LinkItemBaseBinding) objArr[5], (ToolbarBinding) objArr[2]);
        // Each child is registered as contained in this binding.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.linkFirst);
        setContainedBinding(this.linkSecond);
        setContainedBinding(this.linkThird);
        ((ConstraintLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        setContainedBinding(this.toolbarLayout);
        // Ties this binding to its root view.
        setRootTag(view);
        // Marks everything dirty and schedules the first bind, so a new binding draws without an
        // external call.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Own flags are cleared before the children bind, so a change reported during their
            // binds marks new work.
            this.dirtyFlags = 0;
        }
        // The children are bound in a fixed order: toolbar, first, second, third, footer, header.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
        ViewDataBinding.executeBindingsOn(this.linkFirst);
        ViewDataBinding.executeBindingsOn(this.linkSecond);
        ViewDataBinding.executeBindingsOn(this.linkThird);
        ViewDataBinding.executeBindingsOn(this.footerLayout);
        ViewDataBinding.executeBindingsOn(this.headerLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns on the first source of work found: own flags first, then each child in the
            // same order as executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The children are queried after the lock is released, because each child takes its own
        // lock.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (this.linkFirst.hasPendingBindings()) {
            return true;
        }
        if (this.linkSecond.hasPendingBindings()) {
            return true;
        }
        if (this.linkThird.hasPendingBindings()) {
            return true;
        }
        if (this.footerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 sits above the six bits, 1 to 32, that onFieldChange uses, so a full
            // invalidation never collides with a single field's bit.
            this.dirtyFlags = 64;
        }
        // Every child is invalidated as well, so the whole tree is redrawn on the next pass.
        this.toolbarLayout.invalidateAll();
        this.linkFirst.invalidateAll();
        this.linkSecond.invalidateAll();
        this.linkThird.invalidateAll();
        this.footerLayout.invalidateAll();
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field index n sets bit 1 << n, so index 0 gives 1 and index 5 gives 32. Only
        // indexes 0 to 5 are handled.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                return false;
                            }
                            // Index 5 must hold a LinkItemBaseBinding, or the cast throws.
                            LinkItemBaseBinding itemLinkBinding = (LinkItemBaseBinding) obj;
                            // Only field id 0 marks a change. Any other id returns false and
                            // leaves the flags alone.
                            if (i2 == 0) {
                                synchronized (this) {
                                    this.dirtyFlags |= 32;
                                }
                                return true;
                            }
                            return false;
                        }
                        // Index 4 is the only slot cast to ToolbarBinding. A change there with
                        // field id 0 sets bit 16.
                        ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
                        if (i2 == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 16;
                            }
                            return true;
                        }
                        return false;
                    }
                    LinkItemBaseBinding itemLinkBinding2 = (LinkItemBaseBinding) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            // Example: index 3 with field id 0 ORs in 8, so after the
                            // constructor's 64 the flags read 72.
                            this.dirtyFlags |= 8;
                        }
                        return true;
                    }
                    return false;
                }
                LinkItemBaseBinding itemLinkBinding3 = (LinkItemBaseBinding) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            LinkItemBaseBinding itemLinkBinding4 = (LinkItemBaseBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        LinkItemBaseBinding itemLinkBinding5 = (LinkItemBaseBinding) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base owner is set first, then each child gets the same owner in the usual child
        // order.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.linkFirst.setLifecycleOwner(lifecycleOwner);
        this.linkSecond.setLifecycleOwner(lifecycleOwner);
        this.linkThird.setLifecycleOwner(lifecycleOwner);
        this.footerLayout.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled without storing anything. This layout has no
        // variables of its own.
        return true;
    }
}
