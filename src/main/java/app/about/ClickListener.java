/*
 * Captures a ThirdPartyLicense and a checked flag when built, and on each click of its view passes
 * both to the stored ActionFunction.
 */
package app.about;

import android.view.View;

import app.licenses.ThirdPartyLicense;

public final class ClickListener implements View.OnClickListener {
    public final ActionFunction onActionClick;
    public final ThirdPartyLicense item;
    /**
     * Fixed at construction, so a click reports this captured value, not the view's state at click
     * time.
     */
    public final boolean checked;

    public ClickListener(ActionFunction actionFunction, ThirdPartyLicense thirdPartyLicense, boolean z) {
        this.onActionClick = actionFunction;
        this.item = thirdPartyLicense;
        this.checked = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.onActionClick.invoke(this.item, this.checked);
    }
}
