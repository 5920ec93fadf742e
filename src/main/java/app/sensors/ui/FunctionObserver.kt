package app.sensors.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a function as an [Observer]; equality and hash follow the wrapped function. */
class FunctionObserver(
    val arity: Int,
    val cb: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun hashCode(): Int {
        return cb.hashCode()
    }

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping an equal function. This keeps
     * equals consistent with hashCode, which uses cb.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate.equals(other.functionDelegate)
        }
        return false
    }

    override fun onChanged(t: Any?) {
        cb(t)
    }

    override val functionDelegate: Function<*>
        get() = cb
}
