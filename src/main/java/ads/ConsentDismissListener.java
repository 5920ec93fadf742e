/*
 * Reacts to the consent form being dismissed by starting ad initialization for the stored
 * activity, whatever error the dismissal reports.
 */
package ads;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final BaseAdManager manager;
    public final FragmentActivity activity;

    public ConsentDismissListener(AdManager manager, FragmentActivity activity, kotlin.jvm.functions.Function0 onDismiss) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        BaseAdManager manager = this.manager;
        // Throws NullPointerException early if no manager was supplied, before initializeAds runs.
        manager.getClass();
        manager.initializeAds(activity);
    }
}
