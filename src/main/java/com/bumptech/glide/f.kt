package com.bumptech.glide

/**
 * Mobile traffic counters that CelluarWidget keeps from one update pass to the next: e and d are
 * the received and sent bytes of the last pass, f_2 and g_2 the download and upload speeds (Mbit
 * per pass), h the total in GB.
 */
object f {
    @JvmStatic
    var e = 0L

    @JvmStatic
    var d = 0L

    @JvmStatic
    var f_2 = 0L

    @JvmStatic
    var g_2 = 0L

    @JvmStatic
    var h = 0f

    /** Guava's element-index check, as app/collect/ImmutableIntArray and IntArrayView call it. */
    @JvmStatic
    fun e(index: Int, size: Int): Int = com.google.common.base.Preconditions.checkElementIndex(index, size)

    /** Guava's position-range check, as app/collect/IntArrayView.subList calls it. */
    @JvmStatic
    fun h(start: Int, end: Int, size: Int) = com.google.common.base.Preconditions.checkPositionIndexes(start, end, size)
}
