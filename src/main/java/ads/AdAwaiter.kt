package ads

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The splash's waits for the interstitial, over the shared AdFetcher of AdConstants.
 */
object AdAwaiter {

    /** The consent and ads-ready pair, or (false, false) when timeoutMs passes first. */
    suspend fun fetchInterstitial(manager: BaseAdManager, timeoutMs: Long): Pair<Boolean, Boolean> =
        AdConstants.defaults.fetchInterstitial(manager, timeoutMs)

    /**
     * True once an interstitial is loaded; false when the loads fail or timeoutMs passes first.
     * The wait counts the interstitial's load results the way fetchNative counts the native ones.
     */
    suspend fun awaitInterstitial(manager: BaseAdManager, timeoutMs: Long): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        val observer = LiveDataObserver(Ref.IntRef(), deferred, 2)
        withContext(Dispatchers.Main) {
            manager.interstitialLoaded.observeForever(observer)
        }
        val result = withTimeoutOrNull(timeoutMs) {
            deferred.await()
        } == true
        withContext(Dispatchers.Main) {
            manager.interstitialLoaded.removeObserver(observer)
        }
        return result
    }
}
