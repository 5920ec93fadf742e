/*
 * Abstract function object built on LambdaBase with its arity fixed at 2; without a completion,
 * toString renders the lambda's signature instead of the default.
 */
package app.appinfo

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambda(completion: Continuation<Any?>?) : LambdaBase(completion), FunctionBase<Any?> {
    
    override val arity: Int
        get() = 0x2
    
    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this)
            else
                super.toString()
}
