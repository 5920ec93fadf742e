/*
 * Binding for a policy screen whose views are supplied by the constructor. It accepts variable id
 * 7 but writes no view, so its flag is only set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.utils.antivirustoolkit.R;
import app.scan.ScanType2;

public final class PolicyBinding extends PermissionBaseBinding2 {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // The toolbar, back button, title and policy text ids map to slots 1 through 4.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.backBtn, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.policy_text, 4);
    }

    public PolicyBinding(DataBindingComponent bindingComponent, View root, ImageButton backBtn, TextView policyText, TextView title) {
        super(bindingComponent, root, backBtn, policyText, title);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit ever set, so hasPendingBindings is true only until the next
            // executeBindings.
            dirtyFlags = 0x2L;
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
     * Id 7 is cast to ScanType2, which throws ClassCastException for a non-null value of another
     * type; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            ScanType2 issues = (ScanType2) variable;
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
