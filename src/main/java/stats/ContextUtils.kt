package stats

/**
 * Wi-Fi traffic counters that WifiWidget keeps from one update pass to the next: the total
 * received and sent bytes of the last pass, the speeds (Mbit per pass) and the total in GB.
 */
object ContextUtils {
    @JvmStatic
    var lastRX = 0L

    @JvmStatic
    var lastTX = 0L

    @JvmStatic
    var downloadSpeed = 0L

    @JvmStatic
    var uploadSpeed = 0L

    @JvmStatic
    var totalBytesMb = 0f
}
