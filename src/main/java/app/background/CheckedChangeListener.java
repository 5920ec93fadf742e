/*
 * Mirrors a compound button's checked state onto a second view: checked enables the view at full
 * opacity, and unchecked disables it and draws it at half opacity. The mode given at construction
 * picks a switch branch, and every branch, including the default, applies this same
 * enable-and-fade rule.
 */
package app.background;

import android.view.View;
import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;
    public final int mode;

    public CheckedChangeListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        View view = this.view;
        switch (mode) {
            case 0:
                view.setEnabled(isChecked);
                // Alpha is 1.0 when checked and 0.5 when unchecked, so the disabled view stays
                // visible but dimmed.
                view.setAlpha(isChecked ? 1.0F : 0.5F);
                break;
            case 1:
                view.setEnabled(isChecked);
                view.setAlpha(isChecked ? 1.0F : 0.5F);
                break;
            case 2:
                view.setEnabled(isChecked);
                view.setAlpha(isChecked ? 1.0F : 0.5F);
                break;
            default:
                view.setEnabled(isChecked);
                view.setAlpha(isChecked ? 1.0F : 0.5F);
                break;
        }
    }
}
