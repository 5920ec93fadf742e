/*
 * Given g, d and an owner, it calls select.b(h_2.b) when the owner already holds the lock;
 * otherwise it takes from k_2.f_2 until it can call b(Unit) on a new d.
 */
package ta

class e : (g, d, Any?) -> Unit {
    override fun invoke(mutex: g, select: d, owner: Any?) {
        if (owner != null) if (mutex.holdsLock(owner)) {
            select.b(h_2.b)
            return
        }

        val lockWaiter = d(mutex, select, owner)
        do {
            // Take a permit; keep retrying while the counter is above one.
            var curResult: Int
            do {
                curResult = k_2.f_2.getAndDecrement(mutex)
            } while (curResult > 1)

            // A previous value of 1 ends the inner loop and calls lockWaiter.b(Unit); a value of 0
            // or less calls mutex.a(lockWaiter) and repeats only when that returns false.
            if (curResult > 0) {
                lockWaiter.b(Unit)
                return
            }
        } while (!mutex.a(lockWaiter))
    }

    companion object {
        @JvmField
        val a = e()
    }
}
