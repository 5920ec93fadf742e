/*
 * Concrete dialog binding that builds itself from the inflated root. mapBindings collects six
 * views into slots, the constructor picks the description and the two buttons by slot, and then a
 * first bind is scheduled. It binds no data, so each bind pass only clears its dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.utils.antivirustoolkit.R;

public final class DialogBindingImpl2 extends DialogBinding2  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root layout; slots 1 and 2, the dialog body and the title, are found but
        // not kept as fields.
        sViewsWithIds.put(R.id.dialogBody, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.positiveButton, 4);
        sViewsWithIds.put(R.id.negativeButton, 5);
    }

    public DialogBindingImpl2(@NonNull View root, @NonNull androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills a six-element array from the root using these id-to-slot pairs; no
        // included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the description is slot 3, the negative button
        // slot 5 and the positive button slot 4.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // After the root layout's tag is cleared, setRootTag links the root view to this binding,
        // and invalidateAll sets the dirty bit and requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // During construction this replaces the all-ones initial value of mDirtyFlags with
                // 0x1, because field initializers run before the constructor body that calls
                // invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public void executeBindings() {
        // No view depends on data, so the pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
