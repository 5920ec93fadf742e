// Stand-in for Google Mobile Ads (play-services-ads, not built here), written from the app's
// callers: ads never fill, every load reports no ad through the failure callback.
// No ad is shown, so no paid event (AdValue) is ever made.
package com.google.android.gms.ads;

public class AdValue {
}
