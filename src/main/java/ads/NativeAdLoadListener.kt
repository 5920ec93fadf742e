/*
 * Handles native ad load failures by resetting AdManager's native fields and scheduling one retry.
 * Success is handled by the forNativeAd block in loadNativeAd, so onAdLoaded does nothing.
 */
package ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdLoadListener(
    private val manager: AdManager,
    private val activity: Activity
) : AdListener() {

    override fun onAdLoaded() {}

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("AdManager", "loadNativeAd: FAILED [${error.code}] ${error.message}")
        manager.nativeLoading = false
        manager.nativeAd = null
        manager.nativeLoadedState.postValue(false)
        // ActivityAction of kind 1 runs after 2 s, and only while nativeRetryCount is still 0.
        if (manager.nativeRetryCount < 1) {
            manager.nativeRetryCount++
            val task = ActivityAction(manager, activity, 1)
            manager.handler.postDelayed(task, 2000L)
        }
    }
}
