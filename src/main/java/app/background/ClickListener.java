/*
 * Routes a click to one of six behaviours chosen by mode, using three untyped slots whose meaning
 * depends on that mode. Modes 0, 3 and 4 and the default set the "ALREADY_AGREED_1" preference to
 * true, invoke the stored callback with true, and then dismiss the stored AlertDialog. Those four
 * differ only in the host type cast from target and in the callback type. Mode 1 forwards the
 * three slots and the view to y1_2.U. Mode 2 passes a junk type to an adapter's listener only when
 * a checked-item list is non-empty.
 */
package app.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.callbacks.Callback1;
import app.dispatch.JunkDirAdapter;
import app.dispatch2.SwitchingLambda;
import app.files.JunkType;
import prefs.AppUtils;

import com.applovin.impl.y1_2;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment;
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment;
import com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment;

import java.util.List;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object listener;
    public final Object dialog;

    /**
     * The argument order is target, listener, mode, dialog, which differs from the field order.
     * Each mode casts the slots to different types, so a wrong combination fails with
     * ClassCastException on click, not here.
     */
    public ClickListener(Object target, Object listener, int mode, Object dialog) {
        this.mode = mode;
        this.target = target;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Object target = this.target;
        Object listener = this.listener;
        Object dialog = this.dialog;
        switch (mode) {
            case 0:
                final MainActivity activity = (MainActivity) target;
                AppUtils.setBooleanPref(activity, "ALREADY_AGREED_1", true);
                ((Callback1) listener).invoke(true);
                ((AlertDialog) dialog).dismiss();
                break;
            case 1:
				y1_2.U((y1_2) target, (Activity) listener,(com.applovin.impl.sdk.k_2) dialog, view);
                break;
            case 2:
                List junkTypeCheckedItems = (List) target;
                JunkDirAdapter junkDirAdapter = (JunkDirAdapter) listener;
                JunkType junkType = (JunkType) dialog;
                // With an empty selection the click does nothing, so the adapter listener fires
                // only when at least one item is checked.
                if (!junkTypeCheckedItems.isEmpty()) {
                    junkDirAdapter.listener.invoke(junkType);
                }
                break;
            case 3:
                final DashboardFragment activity2 = (DashboardFragment) target;
                // A detached fragment has a null context, so the preference write is skipped, but
                // the callback still runs and the dialog is still dismissed.
                if (activity2.getContext() != null) {
                    AppUtils.setBooleanPref(activity2.getContext(), "ALREADY_AGREED_1", true);
                }

                ((Callback1) listener).invoke(true);
                ((AlertDialog) dialog).dismiss();
                break;
            case 4:
                final PermissionIntroAFragment activity4 = (PermissionIntroAFragment) target;
                if (activity4.getContext() != null) {
                    AppUtils.setBooleanPref(activity4.getContext(), "ALREADY_AGREED_1", true);
                }

                ((SwitchingLambda) listener).invoke(true);
                ((AlertDialog) dialog).dismiss();
                break;
            default:
                final PermissionRequestFragment activity3 = (PermissionRequestFragment) target;
                if (activity3.getContext() != null) {
                    AppUtils.setBooleanPref(activity3.getContext(), "ALREADY_AGREED_1", true);
                }
 
                ((SwitchingLambda) listener).invoke(true);
                ((AlertDialog) dialog).dismiss();
                break;
        }
   }
}
