/*
 * One listener class serves several buttons on the permission intro screen, chosen by the mode
 * given at construction. Mode 1 moves on to the permission request screen. Every other mode goes
 * to the dashboard, adding a showPolicy flag when a context exists and the ALREADY_AGREED_1
 * preference is false.
 */
package app.permissions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import com.utils.antivirustoolkit.R;
import com.utils.antivirustoolkit.ui.permissions.PermissionIntroFragment;

import prefs.AppUtils;

/**
 * Click handling for the permission intro screen.
 */
public final class PermissionClickListener implements View.OnClickListener {

    public final PermissionIntroFragment fragment;
    /**
     * 0 and any value other than 1 behave identically; only 1 takes the permission request path.
     */
    public final int mode;

    public PermissionClickListener(PermissionIntroFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Bundle bundle = new Bundle();
                PermissionIntroFragment fragment = this.fragment;
                Context context = fragment.getContext();

                // A null context, for example after detach, skips the preference read, so the
                // bundle stays empty and no showPolicy flag is sent.
                if (context != null && !AppUtils.getBooleanPref(context, "ALREADY_AGREED_1")) {
                    bundle.putBoolean("showPolicy", true);
                }

                NavController navController = FragmentKt.findNavController(fragment);
                navController.navigate(R.id.dashboardFragment, bundle);

                return;

            case 1:
                fragment = this.fragment;
                navController = FragmentKt.findNavController(fragment);
                NavDestination currentDestination = navController.getCurrentDestination();

                // Navigates only while the intro screen is the current destination, so a second
                // quick tap after navigation has already happened does nothing.
                if (currentDestination != null && currentDestination.getId() == R.id.permissionIntroFragment) {
                    NavController navController2 = FragmentKt.findNavController(fragment);
                    navController2.navigate(R.id.action_permissionIntroFragment_to_permissionRequestFragment);
                }

                return;

            default:
                bundle = new Bundle();
                fragment = this.fragment;
                context = fragment.getContext();

                if (context != null && !AppUtils.getBooleanPref(context, "ALREADY_AGREED_1")) {
                    bundle.putBoolean("showPolicy", true);
                }

                navController = FragmentKt.findNavController(fragment);
                navController.navigate(R.id.dashboardFragment, bundle);

                return;
        }
    }
}
