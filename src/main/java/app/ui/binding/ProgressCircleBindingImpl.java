/*
 * Concrete binding for the progress-circle screen that binds no data. It keeps one dirty bit for
 * full invalidation and accepts variable ids 6 and 11 only to type-check them. Its bind pass
 * clears the bit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ProgressCircleBindingImpl extends ProgressCircleBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five view ids map to slots 1 to 5; only the progress bar and the app version text reach
        // the base class as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.centerGuideline, 1);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.imageView, 2);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.imageView2, 3);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.progressBar, 4);
        sViewsWithIds.put(com.utils.antivirustoolkit.R.id.appVersion, 5);
    }

    /**
     * No mapBindings call and no first bind happen here; the caller supplies the two views.
     */
    public ProgressCircleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            TextView appVersionText, CircularProgressBar progressBar) {
        super(bindingComponent, root, appVersionText, progressBar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag value, so hasPendingBindings is true from invalidateAll
                // until executeBindings runs.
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
        // The casts check types only: a value of the wrong class under id 6 or 11 throws
        // ClassCastException, null passes, and neither value is stored.
        boolean variableSet = true;
        // these variables are not used by this layout; the casts only check their types
        if (6 == variableId) {
            app.background.MainViewModel viewModel = (app.background.MainViewModel) variable;
        }
        else if (11 == variableId) {
            app.splash.coroutines.ProgressState progressState = (app.splash.coroutines.ProgressState) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
}
