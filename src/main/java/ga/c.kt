package ga

/**
 * Hex digits of every byte value: entry b holds the two lowercase digits of b, the high digit in
 * bits 8..15 and the low digit in bits 0..7 (for example 0xAF gives 'a' shl 8 or 'f').
 */
object c {
    @JvmField
    val a = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 15].code }
}
