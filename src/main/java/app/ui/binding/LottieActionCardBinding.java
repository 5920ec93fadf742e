/*
 * Binds a dialog card layout that has twelve views found by id and no binding expressions. The
 * public constructor maps the root and those ids into a 13-slot array and passes three of the
 * found views to ActionCardBinding. It then clears the root's layout tag, registers itself on the
 * root and schedules one rebind, which only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;

/**
 * Static dialog layout with no binding expressions. Only three views are handed to
 * ActionCardBinding.
 */
public final class LottieActionCardBinding extends ActionCardBinding {

    /**
     * These slot numbers are the array indices the private constructor reads, so changing an entry
     * changes which view lands in which superclass argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.lottieAnimationView, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.enableButton, 5);
        sViewsWithIds.put(R.id.blinkView, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.actionTitle, 8);
        sViewsWithIds.put(R.id.actionDesc, 9);
        sViewsWithIds.put(R.id.disableButton, 10);
        sViewsWithIds.put(R.id.actionNegativeTitle, 11);
        sViewsWithIds.put(R.id.actionNegativeDesc, 12);
    }

    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x1 and a rebind clears it.
     */
    public long dirtyFlags = -1L;

    public LottieActionCardBinding(View root, DataBindingComponent bindingComponent) {
        // 13 slots: the root at 0 plus the twelve ids mapped to 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private LottieActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses slots 6, 10 and 5, which the table above fills from blinkView, disableButton and
        // enableButton. Each cast throws ClassCastException if its view has another type.
        super(bindingComponent, root, (ImageView) bindings[6], (ConstraintLayout) bindings[10],
                (ConstraintLayout) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
