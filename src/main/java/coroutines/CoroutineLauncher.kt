package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts a coroutine body in scope. mask says which arguments take their default: bit 1 the
 * context (EmptyCoroutineContext), bit 2 the start mode (CoroutineStart.DEFAULT); callers pass 3.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend (CoroutineScope) -> Unit,
        mask: Int,
        start: CoroutineStart = CoroutineStart.DEFAULT
    ): Job {
        val launchContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else start
        return scope.launch(launchContext, launchStart) { block(this) }
    }
}
