/*
 * Base for coroutine continuations that keeps a coroutine context and lazily caches the
 * continuation returned by the context's interceptor. intercepted() wraps once and reuses the
 * result. releaseIntercepted() hands any distinct wrapper back to the interceptor and then
 * overwrites the cache.
 */
package app.appinfo

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * This throws if the context is null. The secondary constructor takes the context from
     * completion, which may itself be null.
     */
    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Release is skipped when nothing was ever intercepted, or when the interceptor returned
        // this continuation unchanged.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = AccelerometerState.RELEASED
    }
}
