package app.collections

/**
 * Initial capacity of a hash map or set that is to hold [expectedSize] entries without growing
 * (the Kotlin standard library's rule, which is internal there): below 3 one more than the size,
 * else the size over the 0.75 load factor plus one, capped at Int.MAX_VALUE.
 */
internal fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 3 -> expectedSize + 1
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
    else -> Int.MAX_VALUE
}
