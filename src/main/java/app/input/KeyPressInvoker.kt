package app.input

import app.dialog.ChartRenderer
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that takes `(String, Int)` and forwards both
 * values to [ChartRenderer.keyInput] on the bound receiver, in
 * `(Int, String)` order.
 */
class KeyPressInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<String, Int, Unit> {

    /**
     * Calls [ChartRenderer.keyInput] with the arguments swapped.
     */
    override fun invoke(arg1: String, arg2: Int) {
        // The receiver bound at construction must be a ChartRenderer, or this cast throws
        // ClassCastException.
        val renderer = receiver as ChartRenderer
        renderer.keyInput(arg2, arg1)
    }
}
