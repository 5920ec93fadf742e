/*
 * Loads and shows at most one interstitial and one native ad at a time. Each load method returns
 * early when an ad is already held or a load is running. Otherwise it clears state, posts false
 * and starts an SDK request whose callbacks store the ad and post true. InterstitialShowCallback
 * handles what happens when an ad is shown, and diagnosticStore's AdTimingData payload collects
 * the timestamps.
 */
package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.background.ActionFunction
import app.di.TaggedHolder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.UUID
import kotlin.random.Random

class AdManager : BaseAdManager() {

    var interstitialLoadDelayed = false
    var showDelayed = false
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    var primaryAdSlot: ActionFunction? = null
    var backupAdSlot: ActionFunction? = null

    val handler = Handler(Looper.getMainLooper())
    var interstitialDiagnosticId = ""
    var nativeDiagnosticId = ""
    val diagnosticStore = TaggedHolder(AdTimingData(), 24)

    override fun loadInterstitial(activity: Activity) {
        if (interstitialAd != null) {
            // An ad is already held, so no request is made; true is re-posted only if observers
            // have not yet seen true.
            if (interstitialLoaded.value != true) interstitialLoadedState.postValue(true)
            return
        } else if (interstitialLoading) {
            return
        }

        // A fresh id for each load, read later when the dismissal diagnostic event is built.
        interstitialDiagnosticId = UUID.randomUUID().toString()
        interstitialLoading = true
        interstitialAd = null
        interstitialLoadedState.postValue(false)
        (diagnosticStore.payload as AdTimingData).apply {
            loadStartTs = null; loadedTs = null; showTs = null
            impressionTs = null; dismissTs = null; paidCount = 0; lastPaidTs = null
        }
        val adRequest = AdRequest.Builder().build()
        // showInterstitial sets useAltUnit and initializeAds clears it, so loads made after a show
        // use the alternate unit.
        val adUnitId = if (useAltUnit) altInterstitialUnitId else interstitialUnitId
        (diagnosticStore.payload as AdTimingData).loadStartTs = System.currentTimeMillis()
        InterstitialAd.load(activity, adUnitId, adRequest, InterstitialLoadCallback(this, adUnitId, activity))
    }

    override fun loadNativeAd(context: Activity) {
        if (nativeAd != null) {
            if (nativeLoaded.value != true) nativeLoadedState.postValue(true)
            return
        } else if (nativeLoading) {
            return
        }

        nativeDiagnosticId = UUID.randomUUID().toString()
        nativeLoading = true; nativeAd = null
        nativeLoadedState.postValue(false)
        AdLoader.Builder(context, nativeUnitId)
            .forNativeAd { ad ->
                nativeLoading = false
                nativeAd = ad
                nativeLoadedState.postValue(true)
            }
            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().build()).build())
            .withAdListener(NativeAdLoadListener(this, context))
            .build().loadAd(AdRequest.Builder().build())
    }

    fun showInterstitial(activity: FragmentActivity, callback: () -> Any?) {
        useAltUnit = true
        interstitialAd?.let { ad ->
            ad.fullScreenContentCallback = InterstitialShowCallback(this, activity, callback)
            // The delay applies only to ads from the primary unit: with 50% chance the show waits
            // 1 s, while alternate-unit ads always show at once.
            showDelayed = Random.nextBoolean() && interstitialAd?.adUnitId == interstitialUnitId
            if (showDelayed) {
                Handler(Looper.getMainLooper()).postDelayed({ ad.show(activity) }, 1000L)
            } else {
                ad.show(activity)
            }
        } ?: run { loadInterstitial(activity); callback.invoke() }
    }


}
