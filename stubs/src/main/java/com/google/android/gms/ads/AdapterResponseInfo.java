// Stand-in for Google Mobile Ads (play-services-ads, not built here), written from the app's
// callers: ads never fill, every load reports no ad through the failure callback.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public long getLatencyMillis() {
        return 0L;
    }
}
