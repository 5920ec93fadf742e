/*
 * Builds an m_2 from an id and the previous m_2, with 0 as the third argument.
 */
package ta

class j_2 : (Long, m_2?) -> m_2 {
    override fun invoke(id: Long, prev: m_2?) = m_2(id, prev, 0)

    companion object {
        @JvmField
        val a = j_2()
    }
}
