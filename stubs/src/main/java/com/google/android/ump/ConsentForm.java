// Stand-in for the UMP consent SDK (user-messaging-platform, not served by Maven Central), written
// from the app's callers: ad requests are always allowed and no consent form is needed.
package com.google.android.ump;

import android.app.Activity;

/** No form is ever loaded here. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
