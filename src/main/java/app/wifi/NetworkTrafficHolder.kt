package app.wifi

import android.content.Context

/**
 * The Wi-Fi screen's traffic history (the context kind of customevent.MediationHolder, whose
 * file stays out of the build): [first] is the context, [second] the mobile and [third] the Wi-Fi
 * gigabytes per day, keyed by the day's start millis.
 */
class NetworkTrafficHolder(context: Context) {
    @JvmField
    var first: Any? = context

    // Both maps keep insertion order, so anything iterating them sees entries in the order they
    // were added.
    @JvmField
    var second: Any? = LinkedHashMap<Any?, Any?>()
    @JvmField
    var third: Any? = LinkedHashMap<Any?, Any?>()

    companion object {
        /** Converts a byte count to gigabytes, rounded to two decimals. */
        @JvmStatic
        fun bytesToGb(l: Long): Float {
            // The value is rounded through text; a decimal comma is turned into a dot so toFloat
            // can parse it. For example, 1610612736 bytes gives "1.50" and then 1.5.
            return String.format("%.2f", l / 1024.0f / 1024.0f / 1024.0f).replace(",", ".").toFloat()
        }
    }
}
