/*
 * Throws IllegalStateException naming the owner when state equals h_2.b, the value e reports for
 * an owner that already holds the lock; otherwise it returns mutex.
 */
package ta

class f : (g, Any?, Any?) -> Any {
    override fun invoke(mutex: g, owner: Any?, state: Any?): Any {
        if (state == h_2.b) throw IllegalStateException("This mutex is already locked by the specified owner: $owner")
        return mutex
    }

    companion object {
        @JvmField
        val a = f()
    }
}
