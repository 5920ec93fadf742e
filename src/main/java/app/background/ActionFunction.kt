// Kinds 3 to 5 are the stdlib's and kotlinx.serialization's own internals (CoroutineContext.plus
// and the parametrized serializer caches), so they reach those libraries' internal declarations.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.background

import com.google.android.gms.ads.AdValue
import com.utils.antivirustoolkit.ui.MainActivity
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Packs several unrelated two-argument callbacks into one function object, and the integer fixed
 * at construction picks the behaviour on each invoke. Cases 0 and 1 pass an ad revenue value and
 * its string label to the activity's static reporter. Case 2 joins coroutine context elements into
 * one string, and case 3 merges an element into an accumulated context. The remaining cases build
 * a serializer for a generic class from its type arguments. Arguments are cast to the types each
 * case expects, so another type throws ClassCastException, except that cases 0 and 1 skip a first
 * argument that is not an AdValue.
 */
class ActionFunction : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke; 0 to 4 have their own branches, and any other value takes the
     * nullable-serializer path.
     */
    val actionFunction: Int

    constructor(actionFunction: Int) {
        this.actionFunction = actionFunction
    }

    // The activity is not kept
    constructor(activity: MainActivity, actionFunction: Int) : this(actionFunction)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (actionFunction) {
            0 -> {
                // The label is cast before the AdValue test, so a non-String second argument
                // throws even when nothing would be reported.
                val str = (arg2 as String)
                if (arg1 is AdValue) {
                    MainActivity.sendAdRevenue(arg1 as AdValue, str)

                }
                return Unit
            }
            1 -> {
                val str = (arg2 as String)
                if (arg1 is AdValue) {
                    MainActivity.sendAdRevenue(arg1 as AdValue, str)

                }
                return Unit
            }
            2 -> {
                val acc = (arg1 as String)
                val element = (arg2 as CoroutineContext.Element)

                // The empty accumulator is the starting value, so the first element gets no
                // separator: an accumulator printing A and an element printing B give "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            3 -> {
                val acc = (arg1 as CoroutineContext)
                val combined = (arg2 as CoroutineContext.Element)

                // Removing the element's key first means an element already under that key is
                // replaced, not duplicated; if nothing else remains, the element alone is the
                // result.
                val left = acc.minusKey(combined.key)
                val result = if (left === EmptyCoroutineContext) combined else {
                    // the interceptor, when present, is kept as the outermost element
                    val interceptor = left[ContinuationInterceptor.Key]
                    // Example: an accumulator holding a job and a dispatcher (the interceptor),
                    // merged with a name element, gives rest = job and result
                    // CombinedContext(CombinedContext(job, name), dispatcher).
                    if (interceptor == null) CombinedContext(left, combined) else {
                        val rest = left.minusKey(ContinuationInterceptor.Key)
                        when {
                            rest === EmptyCoroutineContext -> CombinedContext(combined, interceptor)
                            else -> CombinedContext(CombinedContext(rest, combined), interceptor)
                        }
                    }
                }
                return  result
            }
            // The two serializer cases differ only in that the last one makes the serializer
            // nullable. Both throw NullPointerException if serializersForParameters returns null.
            4 -> return (arg1 as KClass<Any>).parametrizedSerializerOrNull(
                EmptySerializersModule().serializersForParameters(
                    (arg2 as List<KType>), true)!!,
                { arg2[0].classifier }
            )
            else -> {
                val createSerializer = (arg1 as KClass<Any>).parametrizedSerializerOrNull(
                    EmptySerializersModule().serializersForParameters(
                        (arg2 as List<KType>), true
                    )!!, { arg2[0].classifier }
                )
                // createSerializer is null when no serializer exists for those type arguments, and
                // ?.nullable passes that null on instead of wrapping it.
                return createSerializer?.nullable
            }


        }

    }
}
