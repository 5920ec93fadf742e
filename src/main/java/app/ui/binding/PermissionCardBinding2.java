/*
 * Maps a permission card layout into fourteen view slots and hands four of them to the base class.
 * The public constructor runs mapBindings with viewIds. The private constructor then picks views
 * from the resulting array by slot, clears the root's tag, links the root to this binding and
 * invalidates. After that, calls only set or clear a single flag, since no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.utils.antivirustoolkit.R;

public final class PermissionCardBinding2 extends ActionDialogBaseBinding2 {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        // Slot 0 is the layout root and these ids fill slots 1 through 13, so the 14-slot array
        // covers every index the constructor reads.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.contentView, 1);
        viewIds.put(R.id.imageView10, 2);
        viewIds.put(R.id.lottieAnimationView, 3);
        viewIds.put(R.id.title, 4);
        viewIds.put(R.id.description, 5);
        viewIds.put(R.id.enableButton, 6);
        viewIds.put(R.id.blinkView, 7);
        viewIds.put(R.id.icon, 8);
        viewIds.put(R.id.actionTitle, 9);
        viewIds.put(R.id.actionDesc, 10);
        viewIds.put(R.id.disableButton, 11);
        viewIds.put(R.id.actionNegativeTitle, 12);
        viewIds.put(R.id.actionNegativeDesc, 13);
    }

    public PermissionCardBinding2(View root, DataBindingComponent bindingComponent) {
        // The null argument means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, (SparseIntArray) viewIds));
    }
    private PermissionCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 11, 6 and 4 come from the blinkView, disableButton, enableButton and title ids.
        // Each cast throws ClassCastException if the layout puts a different view type there.
        super(bindingComponent, root, (ImageView) bindings[7], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[6], (TextView) bindings[4]);
        // The remaining mapped views are not kept by the base class; only their types are checked.
        TextView actionDesc = (TextView) bindings[10];
        TextView actionNegativeDesc = (TextView) bindings[13];
        TextView actionNegativeTitle = (TextView) bindings[12];
        TextView actionTitle = (TextView) bindings[9];
        CardView contentView = (CardView) bindings[1];
        TextView description = (TextView) bindings[5];
        ImageView icon = (ImageView) bindings[8];
        ImageView imageView10 = (ImageView) bindings[2];
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[3];
        // The value -1 is soon replaced by invalidateAll, which assigns 0x1. The cast on the next
        // line requires the root in slot 0 to be a ConstraintLayout.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links the root view to this binding, so the binding can be looked up from the
        // view.
        setRootTag((View)root);
        // Leaves 0x1 set and schedules the first executeBindings.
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

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag without writing to any view.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
