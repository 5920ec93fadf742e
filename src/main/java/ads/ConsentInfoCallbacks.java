/*
 * Handles a consent request's outcomes: consent info update success and failure, plus consent form
 * load failure. Every path clears the manager's consentRequesting flag, posts results to its
 * LiveData and reports Boolean results to the two callbacks. A failure retries once, reposting
 * checkConsent through the main handler after 2000 ms; once the retry is spent, the failure is
 * reported and initializeAds runs anyway.
 */
package ads;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.utils.antivirustoolkit.ui.MainActivity;

public final class ConsentInfoCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final BaseAdManager manager;
    public final androidx.room.g successCallback;
    public final androidx.room.g failureCallback;
    public final MainActivity activity;

    /**
     * The three constructors differ only in parameter order; each stores its arguments into the
     * same-named fields.
     */
    public ConsentInfoCallbacks(BaseAdManager adManager, androidx.room.g successCallback, androidx.room.g failureCallback, MainActivity activity) {
        this.manager = adManager;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.activity = activity;
    }

    public ConsentInfoCallbacks(BaseAdManager adManager, androidx.room.g successCallback, MainActivity activity, androidx.room.g failureCallback) {
        this.manager = adManager;
        this.successCallback = successCallback;
        this.activity = activity;
        this.failureCallback = failureCallback;
    }

    public ConsentInfoCallbacks(BaseAdManager adManager, MainActivity activity, androidx.room.g successCallback, androidx.room.g failureCallback) {
        this.manager = adManager;
        this.activity = activity;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        String errorMessage = formError.getMessage();
        BaseAdManager adManager = this.manager;
        Log.e("AdManager", "Consent form load error P1: retry:" + adManager.retryCount + " " + errorMessage);

        // retryCount lives on the manager, so both failure paths share one retry: at 0 this branch
        // raises it to 1 and reposts; the next failure sees 1 and falls through.
        if (adManager.retryCount < 1) {
            adManager.retryCount++;
            adManager.consentRequesting = false;
            // This path hands DelayedRetry failureCallback first and successCallback second, the
            // reverse of the info-update failure path.
            adManager.mainHandler.postDelayed(
                    new DelayedRetry(adManager, this.activity, this.failureCallback, this.successCallback, 1),
                    2000L
            );
            return;
        }

        // Retry spent: ads are marked not ready and successCallback gets false, yet initializeAds
        // still runs.
        adManager.consentRequesting = false;
        adManager.adsReadyState.postValue(Boolean.FALSE);
        this.successCallback.invoke(Boolean.FALSE);
        adManager.initializeAds(this.activity);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        String errorMessage = formError.getMessage();
        BaseAdManager adManager = this.manager;
        Log.e("AdManager", "Consent form load error P2: retry:" + adManager.retryCount + " " + errorMessage);

        if (adManager.retryCount < 1) {
            adManager.retryCount++;
            adManager.consentRequesting = false;
            adManager.mainHandler.postDelayed(
                    new DelayedRetry(adManager, this.activity, this.successCallback, this.failureCallback, 0),
                    2000L
            );
            return;
        }

        adManager.consentRequesting = false;
        adManager.adsReadyState.postValue(Boolean.FALSE);
        // Unlike the form-load failure, this path also reports consent as not required and gives
        // failureCallback false too.
        adManager.consentRequiredState.postValue(Boolean.FALSE);
        this.successCallback.invoke(Boolean.FALSE);
        this.failureCallback.invoke(Boolean.FALSE);
        adManager.initializeAds(this.activity);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        BaseAdManager adManager = this.manager;

        ConsentInformation consentInformation = adManager.consentInfo;
        // A form is loaded only when consent info exists and ads cannot yet be requested; a null
        // consentInfo takes the no-form path.
        if (consentInformation != null && !consentInformation.canRequestAds()) {
            UserMessagingPlatform.loadConsentForm(
                    this.activity,
                    // The loaded form is kept for its later show; ads count as ready.
                    consentForm -> {
                        adManager.consentForm = consentForm;
                        adManager.consentRequesting = false;
                        adManager.adsReadyState.postValue(Boolean.TRUE);
                        this.failureCallback.invoke(Boolean.TRUE);
                    },
                    new ConsentInfoCallbacks(adManager, this.failureCallback, this.activity, this.successCallback)
            );
            return;
        }

        // Ads can already be requested, so no form is needed: consent is reported as not required
        // and initializeAds starts directly.
        adManager.consentRequesting = false;
        adManager.consentRequiredState.postValue(Boolean.FALSE);
        adManager.adsReadyState.postValue(Boolean.FALSE);
        this.successCallback.invoke(Boolean.FALSE);
        this.failureCallback.invoke(Boolean.FALSE);
        adManager.initializeAds(this.activity);
    }
}
