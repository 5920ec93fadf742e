// Stand-in for Google Mobile Ads (play-services-ads, not built here), written from the app's
// callers: ads never fill, every load reports no ad through the failure callback.
package com.google.android.gms.ads;

/** The value of a paid event. No ad is shown here, so no instance is ever made. */
public abstract class AdValue {
    public abstract long getValueMicros();

    public abstract String getCurrencyCode();
}
