package app.sensors.ui

import androidx.lifecycle.Observer
import app.callbacks.Callback1
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a function as an [Observer]; equality and hash follow the wrapped function. */
class FunctionObserver(
    val arity: Int,
    val cb: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    /** The fragments' form: the lambda alone. */
    constructor(cb: (Any?) -> Any?) : this(0, cb)

    /** The view models' form: a dispatcher kind that takes the value. */
    constructor(arity: Int, cb: Callback1) : this(arity, { t: Any? -> cb.invoke(t) })

    override fun hashCode(): Int {
        return cb.hashCode()
    }

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping an equal function. This keeps
     * equals consistent with hashCode, which uses cb.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate().equals(other.getFunctionDelegate())
        }
        return false
    }

    override fun onChanged(t: Any?) {
        cb(t)
    }

    override fun getFunctionDelegate(): Function<*> = cb
}
