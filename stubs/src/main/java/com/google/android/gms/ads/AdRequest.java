// Stand-in for Google Mobile Ads (play-services-ads, not built here), written from the app's
// callers: ads never fill, every load reports no ad through the failure callback.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a load fails with when no ad is returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
