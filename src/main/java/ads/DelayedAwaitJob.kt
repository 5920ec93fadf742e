/*
 * Suspends the caller until the given deferred completes, then returns its pair of flags.
 */
package ads

import kotlinx.coroutines.CompletableDeferred

class DelayedAwaitJob(
    private val delayMs: Long,
    private val deferred: CompletableDeferred<Pair<Boolean, Boolean>>
) {
    suspend fun invoke(): Pair<Boolean, Boolean> {
        return deferred.await()
    }
}
