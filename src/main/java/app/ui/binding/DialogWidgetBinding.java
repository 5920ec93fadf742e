/*
 * Binds a layout whose only mapped view is its root and that declares no variables. The public
 * constructor maps the root, clears its layout tag, tags the root with this binding and schedules
 * one empty rebind. After that, only invalidateAll sets the dirty flag and executeBindings clears
 * it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the widget dialog. The layout has no bound views besides its root and no variables.
 */
public final class DialogWidgetBinding extends ViewDataBinding {
    /**
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll
     * narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public DialogWidgetBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private DialogWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id gets true, though nothing is kept.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
