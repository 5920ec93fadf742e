package app.background

import app.adapters.SerializerFactory
import app.log.createSerializer
import app.log.typeArgsSerializers
import app.serialization.TypeSerializerLookup
import com.google.android.gms.ads.AdValue
import com.utils.antivirustoolkit.ui.MainActivity
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * A two-argument function whose behaviour is picked by actionFunction.
 */
class ActionFunction : (Any?, Any?) -> Any? {
    val actionFunction: Int

    constructor(actionFunction: Int) {
        this.actionFunction = actionFunction
    }

    // The activity is not kept
    constructor(activity: MainActivity, actionFunction: Int) : this(actionFunction)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (actionFunction) {
            // Cases 0 and 1 are identical: only an AdValue is forwarded, and any other value is
            // ignored. arg2 must still be a String, or the cast throws first. Both cases always
            // return Unit.
            0 -> {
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
            // Fold step for listing context elements. Starting from "", element A gives "A", then
            // B gives "A, B".
            2 -> {
                val acc = (arg1 as String)
                val element = (arg2 as CoroutineContext.Element)

                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Fold step for combining contexts. The added element replaces any entry with the same
            // key. For example, accumulator [Job, interceptor] plus a new Job gives [new Job,
            // interceptor].
            3 -> {
                val acc = (arg1 as CoroutineContext)
                val combined = (arg2 as CoroutineContext.Element)

                val left = acc.minusKey(combined.key)
                val result = if (left === EmptyCoroutineContext) combined else {
                    // the interceptor, when present, is kept as the outermost element
                    val interceptor = left[ContinuationInterceptor.Key]
                    if (interceptor == null) n9.b_2(combined, left) else {
                        val rest = left.minusKey(ContinuationInterceptor.Key)
                        when {
                            rest === EmptyCoroutineContext -> n9.b_2(interceptor, combined)
                            else -> n9.b_2(interceptor, n9.b_2(combined, rest))
                        }
                    }
                }
                return  result
            }
            // The two serializer cases differ only in the lookup's second argument, 0 versus 1.
            // Both throw NullPointerException if typeArgsSerializers returns null.
            4 -> return createSerializer(
                (arg1 as KClass<*>),
                typeArgsSerializers(SerializerFactory,
                    (arg2 as List<*>), true)!!,
                TypeSerializerLookup(arg2 as List<*>, 0)
            )
            else -> {
                val createSerializer = createSerializer(
                    (arg1 as KClass<*>), typeArgsSerializers(
                        SerializerFactory,
                        (arg2 as List<*>), true
                    )!!, TypeSerializerLookup(
                        arg2 as List<*>,
                        1
                    )
                )
                // A null serializer is returned as null without the extra wrapping call.
                return createSerializer?.let { com.bumptech.glide.e.k(it) }
            }


        }

    }
}
