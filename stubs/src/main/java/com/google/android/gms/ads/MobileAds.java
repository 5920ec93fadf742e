// Stand-in for Google Mobile Ads (play-services-ads, not built here), written from the app's
// callers: ads never fill, every load reports no ad through the failure callback.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Completes at once: there is nothing to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(new InitializationStatus() { });
    }
}
