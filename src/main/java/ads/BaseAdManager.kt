/*
 * Holds the state shared by the ad manager and its SDK callbacks: load and retry flags, unit ids,
 * and MutableLiveData exposed as read-only LiveData. checkConsent asks the User Messaging Platform
 * whether ads may be requested. If they may, it reports that no consent is needed and calls
 * initializeAds; if not, it posts that consent is required and starts a consent info update.
 * initializeAds resets the held ads and the alternate-unit flag, then runs a DispatchTask once the
 * Mobile Ads SDK is initialized.
 */
package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.g
import app.fileops.DispatchTask
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.utils.antivirustoolkit.ui.MainActivity

abstract class BaseAdManager {

    @JvmField var retryCount = 0; var nativeRetryCount = 0
    var interstitialLoading = false; var nativeLoading = false
    @JvmField var consentRequesting = false; var useAltUnit = false; var consentAttempts = 0
    var adsInitialized = false
    @JvmField var consentForm: ConsentForm? = null
    @JvmField var consentInfo: ConsentInformation? = null
    var interstitialUnitId = ""; var altInterstitialUnitId = ""; var nativeUnitId = ""
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val adsReadyState = MutableLiveData(false)
    val adsReady: LiveData<Boolean> get() = adsReadyState
    @JvmField val consentRequiredState = MutableLiveData<Boolean>()
    val consentRequired: LiveData<Boolean> get() = consentRequiredState
    val interstitialLoadedState = MutableLiveData<Boolean>()
    val interstitialLoaded: LiveData<Boolean> get() = interstitialLoadedState
    val nativeLoadedState = MutableLiveData(false)
    val nativeLoaded: LiveData<Boolean> get() = nativeLoadedState
    abstract fun loadInterstitial(context: Activity); abstract fun loadNativeAd(context: Activity)

    fun initializeAds(activity: Activity) {
        Analytics.init(activity)
        val dispatch = DispatchTask(this, activity)
        // The cast limits initializeAds to AdManager instances; any other subclass throws
        // ClassCastException here.
        val manager = this as AdManager
        manager.interstitialAd = null; manager.nativeAd = null; manager.useAltUnit = false
        // The SDK is initialized only once; later calls dispatch immediately.
        if (manager.adsInitialized) { dispatch.invoke(); return }
        MobileAds.initialize(activity, AdInitListener(manager, dispatch))
    }

    fun checkConsent(activity: MainActivity, onConsentRequired: g, onAdsReady: g) {
        // Blocks overlapping consent requests; in this method the flag is cleared only on the
        // early-return path.
        if (consentRequesting) return; consentRequesting = true
        val info = UserMessagingPlatform.getConsentInformation(activity)
        consentInfo = info
        val params = ConsentRequestParameters.Builder().build()
        if (info == null || info.canRequestAds()) {
            consentRequesting = false
            consentRequiredState.postValue(false); onConsentRequired.invoke(false)
            adsReadyState.postValue(false); onAdsReady.invoke(false)
            initializeAds(activity)
            return
        }
        consentRequiredState.postValue(true); onConsentRequired.invoke(true)
        // In the UMP API the third argument is the success listener and the fourth is the failure
        // listener.
        consentInfo?.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInfoCallbacks(this, activity, onConsentRequired, onAdsReady),
            ConsentInfoCallbacks(this, onConsentRequired, onAdsReady, activity)
        )
    }

}
