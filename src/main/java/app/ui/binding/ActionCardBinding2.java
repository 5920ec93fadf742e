/*
 * Binds the action card layout, which has no binding variables. The constructor maps the inflated
 * view tree into slots, passes four of those views to the base class, tags the root and
 * invalidates once. After that, dirtyFlags only moves between 1, set by invalidateAll, and 0,
 * cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.utils.antivirustoolkit.R;

/**
 * DataBinding implementation for the action card view layout.
 *
 * @see ItemBaseBinding
 */
public final class ActionCardBinding2 extends ItemBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the fifteen ids use slots 1 to 15 and the array needs 16 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.lottieAnimationView, 2);
        sViewsWithIds.put(R.id.imageView11, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.centerText, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.enableView, 7);
        sViewsWithIds.put(R.id.blinkView, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.actionTitle, 10);
        sViewsWithIds.put(R.id.actionDesc, 11);
        sViewsWithIds.put(R.id.switchCompat, 12);
        sViewsWithIds.put(R.id.disableButton, 13);
        sViewsWithIds.put(R.id.actionNegativeTitle, 14);
        sViewsWithIds.put(R.id.actionNegativeDesc, 15);
    }

    public long dirtyFlags = -1L;

    /**
     * Inflates the bindings for the given root view.
     *
     * @param root             Root view of the inflated layout
     * @param bindingComponent The DataBindingComponent for custom bindings
     */
    public ActionCardBinding2(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActionCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By the map above, slots 8, 5, 13 and 12 are blinkView, centerText, disableButton and
        // switchCompat. Changing an index here binds a different view, and a view of the wrong
        // type fails its cast at construction.
        super(bindingComponent, root, (ImageView) bindings[8], (View) bindings[5],
                (ConstraintLayout) bindings[13], (SwitchCompat) bindings[12]);

        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];

        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // as the root's tag.
        mboundView0.setTag(null);
        setRootTag(root);

        // Moves the initial -1 to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables to set; binding is static
        return true;
    }
}
