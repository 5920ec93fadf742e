/*
 * Continuation that holds fetchIsp's suspended state (result, ref, collector and label) between
 * resumptions. On resumption it calls IspRepository.fetchIsp again with itself.
 */
package speedtest.isp

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Coroutine continuation wrapper with label/flag for state machine.
 */
class IspContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var ref: Ref.ObjectRef<Any?>? = null
    var label: Int = 0
    var collector: IspCollector? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // This sets the sign bit and keeps the lower label bits unchanged.
        this.label = label or Int.MIN_VALUE
        return IspRepository.fetchIsp(null, this)
    }
}
