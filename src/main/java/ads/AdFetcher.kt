/*
 * Waits, with a timeout, for ad state that BaseAdManager publishes through LiveData.
 * fetchInterstitial attaches observers to consentRequired and adsReady, which copy each Boolean
 * into a Ref holder and call a shared check object. It then suspends on a CompletableDeferred
 * until that deferred completes or the time runs out. fetchNative does the same for nativeLoaded
 * with a counting observer. Observers are attached and removed inside
 * withContext(Dispatchers.Main) because LiveData observer registration must run on the main
 * thread.
 */
package ads

import androidx.room.d
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AdFetcher {

    suspend fun fetchInterstitial(manager: BaseAdManager, timeoutMs: Long): Pair<Boolean, Boolean> {
        val result = CompletableDeferred<Pair<Boolean, Boolean>>()
        val isConsentRequired = Ref.ObjectRef<Boolean?>()
        val isAdsReady = Ref.ObjectRef<Boolean?>()

        // One check instance goes to both observers and to the job, so it runs after every change
        // to either holder.
        val check = d(isConsentRequired, isAdsReady, 3, result)

        val consentObserver = LiveDataObserver(isConsentRequired, check, 0)
        val readyObserver = LiveDataObserver(isAdsReady, check, 1)

        withContext(Dispatchers.Main) {
            val job = ObserveAdStateJob(
                manager = manager,
                adsReadyObserver = consentObserver,
                consentObserver = readyObserver,
                onReady = check,
                adsReadyHolder = isConsentRequired,
                consentHolder = isAdsReady
            )

            job.invoke()
        }

        val delayProcess = DelayedAwaitJob(
            delayMs = timeoutMs,
            deferred = result
        )

        // On timeout withTimeoutOrNull gives null, which becomes (false, false); the observer
        // removal below runs in both cases.
        val state = withTimeoutOrNull(timeoutMs) {
            delayProcess.invoke()
        } ?: Pair(false, false)

        withContext(Dispatchers.Main) {
            manager.consentRequired.removeObserver(consentObserver)
            manager.adsReady.removeObserver(readyObserver)
        }
        return state
    }


    suspend fun fetchNative(manager: BaseAdManager, timeoutMs: Long): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        val attempt = Ref.IntRef()

        val observer = LiveDataObserver(attempt, deferred, 2)

        withContext(Dispatchers.Main) {
            manager.nativeLoaded.observeForever(observer)
        }

        val result = withTimeoutOrNull(timeoutMs) {
            // On timeout the null result fails `== true`, so the method returns false.
            deferred.await()
        } == true

        withContext(Dispatchers.Main) {
            manager.nativeLoaded.removeObserver(observer)
        }
        return result
    }


}
