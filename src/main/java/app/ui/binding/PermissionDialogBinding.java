/*
 * Binds a permission dialog layout that has no variables. Construction maps the views into 17
 * slots, hands five of them to the base class, tags the root and schedules one initial pass. The
 * only state is mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears; no view
 * values are set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.utils.antivirustoolkit.R;

public final class PermissionDialogBinding extends SwitchCardBaseBinding {

    /**
     * Field initializers run after the super constructor but before the constructor body, so this
     * -1L is replaced by 0x1 when the body calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for each view id; mapBindings places each view it finds at its slot in the
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
        sViewsWithIds.put(R.id.lottieAnimationView, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.enableView, 7);
        sViewsWithIds.put(R.id.centerGuideline, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.blinkView, 10);
        sViewsWithIds.put(R.id.actionTitle, 11);
        sViewsWithIds.put(R.id.actionDesc, 12);
        sViewsWithIds.put(R.id.switchCompat, 13);
        sViewsWithIds.put(R.id.disableButton, 14);
        sViewsWithIds.put(R.id.actionNegativeTitle, 15);
        sViewsWithIds.put(R.id.actionNegativeDesc, 16);
    }

    public PermissionDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 17 slots cover indices 0 through 16: slot 0 is the root, and slots 1 to 16 come from
        // sViewsWithIds. No included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private PermissionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the base are 10 blink view, 3 close button, 14 disable button, 13 switch
        // and 2 toolbar. A view of another type at one of those ids would throw ClassCastException
        // at these casts.
        super(bindingComponent, root, (ImageView) bindings[10], (ImageView) bindings[3], (ConstraintLayout) bindings[14], (SwitchCompat) bindings[13], (FrameLayout) bindings[2]);
        TextView actionDesc = (TextView) bindings[12];
        TextView actionNegativeDesc = (TextView) bindings[16];
        TextView actionNegativeTitle = (TextView) bindings[15];
        TextView actionTitle = (TextView) bindings[11];
        Guideline centerGuideline = (Guideline) bindings[8];
        CardView contentView = (CardView) bindings[1];
        TextView description = (TextView) bindings[6];
        CardView enableView = (CardView) bindings[7];
        ImageView icon = (ImageView) bindings[9];
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[4];
        TextView title = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // After the slot 0 tag is cleared just above, the root is tagged with this binding, so
        // DataBindingUtil can find the binding from the view.
        setRootTag(root);
        // Sets bit 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; hasPendingBindings returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
