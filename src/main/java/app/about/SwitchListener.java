/*
 * Sends every checked change of a CompoundButton on to the fragment's applyConsent.
 */
package app.about;

import android.widget.CompoundButton;

import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int variant;
    public final AboutDataSettingsFragment fragment;

    public SwitchListener(AboutDataSettingsFragment aboutDataSettingsFragment, int i) {
        this.variant = i;
        this.fragment = aboutDataSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Each case, default included, makes the same call with no arguments, so the variant does
        // not change what happens and the new checked value z is not passed on.
        switch (this.variant) {
            case 0:
                this.fragment.applyConsent();
                return;
            case 1:
                this.fragment.applyConsent();
                return;
            case 2:
                this.fragment.applyConsent();
                return;
            case 3:
                this.fragment.applyConsent();
                return;
            default:
                this.fragment.applyConsent();
                return;
        }
    }
}
