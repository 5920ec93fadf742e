/*
 * A Throwable callback that calls b.unlock with c.b; for any a other than 0 it first calls g.g.set
 * with b and c.b.
 */
package ta

class b_2(
    @JvmField val b: g,
    @JvmField val c: c,
    @JvmField val a: Int,
) : (Throwable) -> Unit {

    override fun invoke(cause: Throwable) = when (a) {
        0 -> {
            b.unlock(this.c.b)
        }

        else -> {
            g.g.set(
                b, this.c.b
            )
            b.unlock(this.c.b)
        }
    }
}
