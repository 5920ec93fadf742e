/*
 * Implements three kinds of wait, chosen by kind. Kinds 0 and 1 copy a Boolean into a
 * Ref.ObjectRef and invoke a shared callback. Any other kind counts nativeLoaded values in a
 * Ref.IntRef and completes a CompletableDeferred<Boolean>.
 */
package ads

import androidx.lifecycle.Observer
import androidx.room.d
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

class LiveDataObserver(
    private val target: Serializable,
    private val callback: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val flag = target as Ref.ObjectRef<Boolean?>
                val wrapper = callback as d
                val newValue = value as Boolean
                flag.element = newValue
                wrapper.invoke()
            }

            1 -> {
                val flag = target as Ref.ObjectRef<Boolean?>
                val wrapper = callback as d
                val newValue = value as Boolean
                flag.element = newValue
                wrapper.invoke()
            }

            else -> {
                val attempts = target as Ref.IntRef
                val deferred = callback as CompletableDeferred<Boolean>
                val loaded = value as Boolean
                // Trace: when nativeLoaded is false at attach, the counter reaches 2; a second
                // false takes it to 4 and completes with false. A true that arrives while the
                // deferred is active completes it with true.
                attempts.element++
                if (loaded && deferred.isActive) {
                    deferred.complete(true)
                    return
                }
                // A failed load counts twice; the wait ends with false once the counter reaches 3
                if (!loaded && deferred.isActive) {
                    attempts.element++
                    if (attempts.element >= 3) {
                        deferred.complete(false)
                    }
                }
            }
        }
    }
}
