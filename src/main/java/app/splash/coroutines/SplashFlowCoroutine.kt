/*
 * Drives the splash screen: it starts a progress-bar coroutine, waits up to 6 s for a polling task
 * to yield an ad manager, then asks AdAwaiter for an interstitial within 10 s. If both flags are
 * true it holds the splash for at least 1 s, shows consent or initializes ads, and navigates.
 * Otherwise it pads to 2 s, then navigates directly, opens the progress screen, or shows an
 * interstitial first. Completing scanJob lets the shared progress bar finish.
 */
package app.splash.coroutines

import android.os.Bundle
import android.util.Log
import androidx.navigation.fragment.findNavController
import ads.AdAwaiter
import ads.BaseAdManager
import ads.ConsentDismissListener
import app.background.PollingTask
import app.licenses.Event
import prefs.AppUtils
import app.scan.ScanType2
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.splash.SplashFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SplashFlowCoroutine(private val fragment: SplashFragment) {

    suspend fun run(scope: CoroutineScope) {

        delay(250)

        // Fails if the view model has not been initialized
        fragment.viewModel

        val startTime = System.currentTimeMillis()
        // Completed before either path navigates, signalling the progress coroutine to ease its
        // bar to 100%.
        val scanJob = CompletableDeferred<Unit>()

        // Progress animator
        scope.launch {
            SplashProgressCoroutine(startTime, scanJob, fragment).run()
        }

        // Wait for async setup, at most 6 seconds
        val mainViewModel = fragment.mainViewModel
        // Yields null if the polling task does not finish within 6000 ms, and then both ad flags
        // below default to false.
        val shared = withTimeoutOrNull(6000L) { PollingTask(0, mainViewModel).run() as BaseAdManager }

        delay(100)

        val (loaded, preloaded) = shared?.let { AdAwaiter.fetchInterstitial(it, 10000L) } ?: Pair(false, false)

        if (loaded && preloaded) {
            val elapsed = System.currentTimeMillis() - startTime
            // Pads the splash to at least 1 s: 400 ms elapsed waits 600 ms, while 1500 ms elapsed
            // coerces to 0.
            val remainingToReach1Sec = (1000L - elapsed).coerceAtLeast(0L)
            delay(remainingToReach1Sec)

            fragment.mainViewModel.analysisResult?.let {
                val activity = fragment.requireActivity()
                val onDismiss: () -> Unit = {}
                // Only when no consent form exists are ads initialized directly here.
                it.consentForm?.show(
                    activity,
                    ConsentDismissListener(it, activity, onDismiss)
                ) ?: run {
                    it.initializeAds(activity)
                }
            }

            scanJob.complete(Unit)
            fragment.navigateByAction()
            return
        }

        // The pref defaults to true, so a missing FIRST_START value counts as a first start and
        // skips the 15 s interstitial await.
        if (!AppUtils.getBooleanPrefOrDefault(fragment.requireContext(), "FIRST_START", true)) {
            if (shared != null) {
                AdAwaiter.awaitInterstitial(shared, 15000L)
            }
        } else {
            Log.d("AdFlow", "First scan \u2013 skipping interstitial await")
        }

        val elapsed = System.currentTimeMillis() - startTime
        val remainingToReach2Sec = (2000L - elapsed).coerceAtLeast(0L)
        delay(remainingToReach2Sec)

        // Completed before the navigation decision so the bar finishes while the target is chosen.
        scanJob.complete(Unit)

        // Decide where to navigate next
        val appOpenAdReady = fragment.mainViewModel.finishedLiveData.value == true

        if (AppUtils.getBooleanPrefOrDefault(
                fragment.requireContext(),
                "FIRST_START",
                true
            )
        ) {
            // First start → go straight to the next screen
            fragment.navigateByAction()
            return
        }
        // Taken when finishedLiveData holds true and the interstitial is not known to be loaded; a
        // null analysisResult also counts as not loaded.
        if (appOpenAdReady && fragment.mainViewModel.analysisResult?.interstitialLoaded?.value != true) {
            if (fragment.pendingAction == null) {
                fragment.navigateByAction()
                return
            }


                // The progress screen gets waitForAds and a type, plus openDashboard whenever it
                // falls back to DEVICE_INFO.
                val bundle = Bundle().apply { putBoolean("waitForAds", true) }
                // Fails if the view model has not been initialized
                fragment.viewModel
                when (fragment.pendingAction) {
                    ScanType2.ANTIVIRUS -> {
                        val type = when {
                            // ANTIVIRUS only when the main view model is inactive and
                            // ALREADY_AGREED_1 is set; a null context makes the check false.
                            !fragment.mainViewModel.isActive() && (fragment.context?.let { AppUtils.getBooleanPref(it, "ALREADY_AGREED_1") } == true) -> "ANTIVIRUS"
                            else -> {
                                bundle.putBoolean("openDashboard", true)
                                "DEVICE_INFO"
                            }
                        }
                        bundle.putString("type", type)
                    }

                    ScanType2.JUNK -> {
                        val type = if (fragment.context?.let { AppUtils.getBooleanPref(it, "ALREADY_AGREED_1") } == true) {
                            // Posts Event(true) to resultLiveData before picking JUNK_SCAN.
                            fragment.mainViewModel.resultLiveData.value = Event(true)
                            "JUNK_SCAN"
                        } else {
                            bundle.putBoolean("openDashboard", true)
                            "DEVICE_INFO"
                        }
                        bundle.putString("type", type)
                    }

                    ScanType2.BATTERY_INFO -> bundle.putString("type", "BATTERY_INFO")
                    ScanType2.DEVICE_INFO -> bundle.putString("type", "DEVICE_INFO")
                    ScanType2.DEVICE_MEMORY -> bundle.putString("type", "DEVICE_MEMORY")
                    ScanType2.APP_MONITORING -> bundle.putString("type", "APP_MONITORING")
                    ScanType2.WIFI_INFO -> bundle.putString("type", "WIFI_INFO")
                    ScanType2.SENSORS_CALIBRATION -> bundle.putString("type", "SENSORS_CALIBRATION")
                    else -> {
                        // Any other pending action opens DEVICE_INFO with the dashboard flag.
                        bundle.putBoolean("openDashboard", true )
                        bundle.putString("type", "DEVICE_INFO")
                    }

                }

            fragment.findNavController().navigate(R.id.progressFragment, bundle)
            return
        }

        // Show app-open interstitial
        fragment.mainViewModel.analysisResult?.let {
            val activity = fragment.requireActivity()
            val onComplete = fragment::navigateByAction
            // Navigation runs as the interstitial's completion callback; the return skips the
            // fallback below.
            it.showInterstitial(activity, onComplete)
            return
        }

        // Fallback navigation
        fragment.navigateByAction()
    }
}
