/*
 * Follows one interstitial from show to dismissal and records timestamps in AdTimingData. On
 * dismissal or on a failed show it clears the ad, starts a new load and runs the caller's
 * callback.
 */
package ads

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.random.Random

class InterstitialShowCallback(
    private val manager: AdManager,
    private val activity: FragmentActivity,
    private val callback: () -> Any?
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        (manager.diagnosticStore.payload as AdTimingData).showTs = System.currentTimeMillis()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log.e("AdManager", "showInterstitialAd: Failed to show ad - ${error.message}")
        // The ad must be cleared first, or loadInterstitial would find it still held and skip the
        // reload.
        manager.interstitialAd = null
        manager.interstitialLoadedState.postValue(false)
        manager.loadInterstitial(activity)
        callback.invoke()
    }

    override fun onAdImpression() {
        (manager.diagnosticStore.payload as AdTimingData).impressionTs = System.currentTimeMillis()
    }

    override fun onAdClicked() {}

    override fun onAdDismissedFullScreenContent() {
        (manager.diagnosticStore.payload as AdTimingData).dismissTs = System.currentTimeMillis()
        manager.interstitialAd?.let {
            val diagnosticId = manager.interstitialDiagnosticId
            try {
                val latency = it.responseInfo.loadedAdapterResponseInfo?.latencyMillis
                // is_load_delayed still holds the choice made at the previous dismissal, because
                // it is redrawn only further below.
                val params = mapOf(
                    "diagnostic_id" to diagnosticId,
                    "latency_ms" to latency,
                    "is_load_delayed" to (if (manager.interstitialLoadDelayed) 1 else 0),
                    "is_show_delayed" to (if (manager.showDelayed) 1 else 0)
                )
                val timings = (manager.diagnosticStore.payload as AdTimingData).toMap()
                // Timing entries are added after the fixed parameters, so a timing key that
                // matches one of them would replace its value.
                val merged = LinkedHashMap<String, Any?>(params)
                merged.putAll(timings)
                Analytics.trackEvent("ad_diagnostic", merged)
            } catch (ex: Exception) { ex.printStackTrace() }
        }
        // With 50% chance the reload waits 3 s, and the dismissed ad stays in interstitialAd for
        // that time; otherwise the reload starts at once.
        manager.interstitialLoadDelayed = Random.nextBoolean()
        if (manager.interstitialLoadDelayed) {
            Handler(Looper.getMainLooper()).postDelayed({
                manager.interstitialAd = null
                manager.interstitialLoadedState.postValue(false)
                manager.loadInterstitial(activity)
            }, 3000L)
        } else {
            manager.interstitialAd = null
            manager.interstitialLoadedState.postValue(false)
            manager.loadInterstitial(activity)
        }
        // In both branches the callback runs right after dismissal, without waiting for the new
        // load.
        callback.invoke()
    }

}
