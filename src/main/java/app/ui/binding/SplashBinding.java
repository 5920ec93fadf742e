/*
 * Binding for a splash screen that maps six ids and accepts two view-model variables but writes no
 * view. invalidateAll sets bit 0x4 and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import app.background.MainViewModel;
import calibration.CompassViewModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.utils.antivirustoolkit.R;

public final class SplashBinding extends ProgressButtonBinding {

    public static final SparseIntArray viewIds;
    /**
     * Only 0x4 is ever set; the field is guarded by this object's monitor.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // These ids map to slots 1 through 6; slot 0 is the root.
        viewIds.put(R.id.skipButton, 1);
        viewIds.put(R.id.textView3, 2);
        viewIds.put(R.id.animationView, 3);
        viewIds.put(R.id.compassView, 4);
        viewIds.put(R.id.progressBar, 5);
        viewIds.put(R.id.textView10, 6);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, CircularProgressBar progressBar, AppCompatButton button) {
        super(bindingComponent, root, iconView, progressBar, button);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4, so hasPendingBindings is true until the next executeBindings clears it.
            dirtyFlags = 0x4L;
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
     * Returns true for ids 6 and 11 after a cast, which throws ClassCastException for a non-null
     * value of another type; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            MainViewModel mainVm = (MainViewModel) variable;
        }
        else if (11 == variableId) {
            CompassViewModel compassVm = (CompassViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag without touching any view.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
