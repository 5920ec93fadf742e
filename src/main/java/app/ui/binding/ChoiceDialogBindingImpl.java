/*
 * Concrete dialog binding that carries no data expressions. It tracks a single dirty bit for full
 * invalidation, and its bind pass only clears that bit. It accepts two variable ids for type
 * checking but keeps neither value.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

public final class ChoiceDialogBindingImpl extends ChoiceDialogBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.colorView, 1);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.skipButton, 2);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.title, 3);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.description, 4);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.positiveBtn, 5);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.negativeBtn, 6);
    }

    /**
     * The constructor only forwards the views and schedules no first bind, so mDirtyFlags stays 0
     * until invalidateAll is called.
     */
    public ChoiceDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            View dividerView, AppCompatButton negativeButton, AppCompatButton neutralButton,
            AppCompatButton positiveButton) {
        super(bindingComponent, root, dividerView, negativeButton, neutralButton, positiveButton);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this binding ever sets; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x4L;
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
        // Ids 6 and 11 return true after the cast checks the type: a wrong type throws
        // ClassCastException, null is accepted, and the value is dropped. Any other id returns
        // false.
        boolean variableSet = true;
        // these variables are not used by this layout; the casts only check their types
        if (6 == variableId) {
            app.background.MainViewModel viewModel = (app.background.MainViewModel) variable;
        }
        else if (11 == variableId) {
            app.ui.sensor.OnboardingModel pageModel = (app.ui.sensor.OnboardingModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is rejected and none causes a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public void executeBindings() {
        // Clearing the flags is the whole bind; the views keep whatever the layout set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
}
