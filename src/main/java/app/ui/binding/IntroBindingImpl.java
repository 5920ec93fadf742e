/*
 * Concrete binding for an intro screen with a title, a recycler list, a click indicator, a policy
 * checkbox and text, a continue button and a progress bar. It holds no bound expressions. Variable
 * ids 6 and 11 are type-checked and dropped, invalidation sets one dirty bit, and executeBindings
 * only clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class IntroBindingImpl extends FragmentIntroBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight view ids map to slots 1 to 8, but the constructor receives only six of those
        // views; the title text and the policy container are not among them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.introTitleText, 1);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.introRecyclerView, 2);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.clickIndicator, 3);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.policyContainer, 4);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.policyCheckBox, 5);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.policyText, 6);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.continueIntro, 7);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.progressBar, 8);
    }

    /**
     * The views go to FragmentIntroBinding in its parameter order; this constructor schedules no
     * initial bind.
     */
    public IntroBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            TextView clickIndicator, AppCompatButton continueIntro, RecyclerView introRecyclerView,
            CheckBox policyCheckBox, TextView policyText, LinearLayout progressBar) {
        super(bindingComponent, root, clickIndicator, continueIntro, introRecyclerView, policyCheckBox,
                policyText, progressBar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the sole bit used, and it only makes hasPendingBindings true until the
                // next bind.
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
        // A wrong type for id 6 or 11 throws ClassCastException, null passes, and both return
        // true; any other id returns false.
        boolean variableSet = true;
        // these variables are not used by this layout; the casts only check their types
        if (6 == variableId) {
            app.background.MainViewModel viewModel = (app.background.MainViewModel) variable;
        }
        else if (11 == variableId) {
            app.ui2.EmptyViewModel uiState = (app.ui2.EmptyViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public void executeBindings() {
        // Clearing the flag under the lock keeps hasPendingBindings consistent with concurrent
        // invalidateAll calls.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
}
