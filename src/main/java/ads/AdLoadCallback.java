/*
 * Callback handed each native ad once it has loaded.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface AdLoadCallback {
    void onAdLoaded(NativeAd nativeAd);
}
