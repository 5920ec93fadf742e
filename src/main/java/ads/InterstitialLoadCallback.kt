/*
 * Receives the outcome of one interstitial load request and writes it back into AdManager's fields
 * and LiveData.
 */
package ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val manager: AdManager,
    private val unitId: String,
    private val activity: Activity
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        (manager.diagnosticStore.payload as AdTimingData).loadedTs = System.currentTimeMillis()
        manager.interstitialLoading = false
        manager.interstitialAd = interstitialAd
        manager.interstitialLoadedState.postValue(true)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("AdManager", "loadInterstitialAd: FAILED [${error.code}] ${error.message}")
        // Must be cleared before any retry, because loadInterstitial returns early while it is
        // true.
        manager.interstitialLoading = false
        manager.interstitialAd = null
        manager.interstitialLoadedState.postValue(false)
        // Retries once: while retryCount is 0 it is raised to 1 and ActivityAction of kind 0 is
        // posted to run after 2 s; after that, failures only post false.
        if (manager.retryCount < 1) {
            manager.retryCount++
            val task = ActivityAction(manager, activity, 0)
            manager.handler.postDelayed(task, 2000L)
        } else {
            manager.interstitialLoadedState.postValue(false)
            manager.interstitialLoadedState.postValue(false)
        }
    }
}
