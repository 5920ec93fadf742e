/*
 * Concrete intro-screen binding that hands its button, circular progress bar, text, list and image
 * views to IntroContentBinding. It keeps only a dirty flag of its own. Its static table pairs
 * eight view ids with slots 1 to 8 and is shared by every instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

public final class IntroBinding extends IntroContentBinding {
    /**
     * Each id maps to a distinct slot from 1 to 8, in the order the puts run.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Guarded by this object's lock. 0 means nothing is pending.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.lottieAnimationView2, 1);
        viewIdMap.put(R.id.shield, 2);
        viewIdMap.put(R.id.progressContainer, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.progressBar, 5);
        viewIdMap.put(R.id.progressText, 6);
        viewIdMap.put(R.id.recyclerView, 7);
        viewIdMap.put(R.id.continueIntro, 8);
    }

    public IntroBinding(DataBindingComponent dataBindingComponent, View view, AppCompatButton appCompatButton, CircularProgressBar circularProgressBar, TextView textView, RecyclerView recyclerView, ImageView imageView) {
        // The order here must match the superclass constructor's parameter order, or views land in
        // the wrong fields.
        super(dataBindingComponent, view, appCompatButton, circularProgressBar, textView, recyclerView, imageView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so a bind only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so the queued rebind and hasPendingBindings
            // both see the work.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false for every field, so no observed change marks this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Reports every variable as handled without keeping its value.
        return true;
    }
}
