/*
 * Binds the action dialog layout with no variables and no observed data. The id table fills
 * thirteen view slots. Three of them go to TileBinding and the rest are only cast. After
 * construction a single invalidate marks the binding dirty, and the next executeBindings pass just
 * clears that flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.utils.antivirustoolkit.R;

public final class ActionDialogBinding extends TileBinding {

    /**
     * Maps each layout view id to its slot in the array built by mapBindings. Slot 0 is left for
     * the root, so the table covers slots 1 to 12 and mapBindings is asked for 13 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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

    public ActionDialogBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActionDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 10 and 5 decide which views the parent fields receive. Each cast throws
        // ClassCastException during construction if the inflated view has another type.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // the remaining views are only type-checked, not kept
        TextView actionDesc = (TextView) bindings[9];
        TextView actionNegativeDesc = (TextView) bindings[12];
        TextView actionNegativeTitle = (TextView) bindings[11];
        TextView actionTitle = (TextView) bindings[8];
        ConstraintLayout contentView = (ConstraintLayout) bindings[1];
        TextView description = (TextView) bindings[4];
        ImageView icon = (ImageView) bindings[7];
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[2];
        TextView title = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with the single 0x1 bit. hasPendingBindings
            // reports true until executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
