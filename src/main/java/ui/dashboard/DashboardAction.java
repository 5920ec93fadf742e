/*
 * Turns callback results from the dashboard into navigation or section openings, choosing the
 * branch by the kind fixed at construction. Every branch returns Unit.INSTANCE, and Boolean
 * branches act only on true.
 */
package ui.dashboard;

import com.utils.antivirustoolkit.data.models.AppSectionModel;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment;

import app.callbacks.Callback1;
import kotlin.Unit;
import app.licenses.Event;
import app.scan.ScanType2;

/** Dashboard callbacks for permission, antivirus, section and policy results. */
public final class DashboardAction implements Callback1 {
    /**
     * Selects the handler in invoke; the argument's expected type depends on it.
     */
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardAction(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        // Kind 0 opens the permission intro, kind 1 navigates to the antivirus screen, and kind 2
        // unwraps an Event to an Integer. Any other kind, such as the 3 used by
        // DashboardClickListener, opens the JUNK section.
        return kind != 0 ? kind != 1 ? kind != 2 ? invoke6((Boolean) obj) : invoke0((Integer) ((Event) obj).getContent()) : invoke3((Boolean) obj) : invoke4((Boolean) obj);
    }

    private Object invoke0(Integer num) {
        // Event content may be null, in which case nothing opens.
        if (num != null) {
            int intValue = num.intValue();
            ScanType2 scanType = intValue != 1 ? ScanType2.JUNK : ScanType2.JUNK;
            // Value 1 opens DEVICE_INFO and any other value opens ANTIVIRUS, so 0 or 2 gives
            // ANTIVIRUS.
            fragment.openSection(new AppSectionModel(intValue == 1 ? "DEVICE_INFO" : "ANTIVIRUS", null, null, null));
        }
        return Unit.INSTANCE;
    }

    private Object invoke3(Boolean bool) {
        if (bool.booleanValue()) {
            androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).navigate(com.utils.antivirustoolkit.R.id.action_dashboardFragment_to_antivirusFragment);
        }
        return Unit.INSTANCE;
    }

    private Object invoke4(Boolean bool) {
        if (bool.booleanValue()) {
            MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
            // getActivity is null once the fragment is detached, so navigation is skipped.
            if (mainActivity != null) {
                mainActivity.navigateToPermissionIntro();
            }
        }
        return Unit.INSTANCE;
    }

    private Object invoke6(Boolean bool) {
        if (bool.booleanValue()) {
            ScanType2 scanType = ScanType2.JUNK;
            fragment.openSection(new AppSectionModel("JUNK", null, null, null));
        }
        return Unit.INSTANCE;
    }
}
