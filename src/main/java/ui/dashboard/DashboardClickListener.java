/*
 * Click handler for dashboard views: kind 0 sends the user to the permission intro. Any other kind
 * opens the JUNK section, first requiring policy agreement.
 */
package ui.dashboard;

import android.content.Context;
import android.view.View;

import com.utils.antivirustoolkit.data.models.AppSectionModel;
import com.utils.antivirustoolkit.ui.MainActivity;
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment;

import prefs.AppUtils;
import app.scan.ScanType2;

public final class DashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is special; every other kind takes the policy/JUNK path.
        if (kind != 0) invoke$lambda$17(fragment, view);
        else invoke$lambda$0(fragment, view);
    }

    private static void invoke$lambda$0(DashboardFragment fragment, View view) {
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        if (mainActivity != null) {
            mainActivity.navigateToPermissionIntro();
        }
    }

    private static void invoke$lambda$17(DashboardFragment fragment, View view) {
        Context context = fragment.getContext();
        // Without a stored ALREADY_AGREED_1 flag, the policy dialog is shown and its result goes
        // to a kind-3 DashboardAction, which opens JUNK on true. With a null context the check is
        // skipped and JUNK opens directly.
        if (context != null && !AppUtils.getBooleanPref(context, "ALREADY_AGREED_1")) {
            fragment.showPolicyDialog(new DashboardAction(fragment, 3));
            return;
        }
        ScanType2 scanType = ScanType2.JUNK;
        fragment.openSection(new AppSectionModel("JUNK", null, null, null));
    }
}
