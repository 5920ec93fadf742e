/*
 * Concrete binding for the animation container, passing a circular progress bar and a PlayerView
 * up to ViewAnimationContainerBinding. Its own state is one dirty flag, which invalidateAll sets
 * and executeBindings clears. A static table pairs three view ids with slots 1 to 3.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.media3.ui.PlayerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

public final class VideoPlayerBinding extends ViewAnimationContainerBinding {
    /**
     * Shared by all instances and filled once in the static block.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Guarded by this object's lock. Nonzero means a rebind is pending.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.cardView, 1);
        viewIdMap.put(R.id.videoSurface, 2);
        viewIdMap.put(R.id.progressBar, 3);
    }

    public VideoPlayerBinding(DataBindingComponent dataBindingComponent, View view, CircularProgressBar circularProgressBar, PlayerView playerView) {
        // The progress bar comes before the player view, matching the superclass constructor's
        // order.
        super(dataBindingComponent, view, circularProgressBar, playerView);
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
            // True from invalidateAll until the next executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so the queued rebind and any pending check both see the
            // work.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Accepts any variable id and discards the value.
        return true;
    }
}
