/*
 * Holds timestamps for one ad's load, show, impression, paid and dismiss events and flattens them
 * into a map, adding derived durations that are null unless both of their endpoints are set.
 */
package ads

data class AdTimingData(
    var loadStartTs: Long? = null,
    var loadedTs: Long? = null,
    var showTs: Long? = null,
    var impressionTs: Long? = null,
    var dismissTs: Long? = null,
    var paidCount: Int = 0,
    var lastPaidTs: Long? = null,
) {
    fun toMap(): Map<String, Any?> {
        // Each duration subtracts its start from its end: for example, loadStartTs 1000 and
        // loadedTs 1350 give load_latency_ms 350, and if either value is null the duration is
        // null.
        return mapOf(
            "load_start_ts" to loadStartTs,
            "loaded_ts" to loadedTs,
            "show_ts" to showTs,
            "impression_ts" to impressionTs,
            "dismiss_ts" to dismissTs,
            "paid_count" to paidCount,
            "last_paid_ts" to lastPaidTs,
            "load_latency_ms" to if ((loadStartTs != null) && (loadedTs != null)) {
                loadedTs!! - loadStartTs!!
            } else null,
            "cache_age_ms" to 0,
            "time_to_impression_ms" to if ((showTs != null) && (impressionTs != null)) {
                impressionTs!! - showTs!!
            } else null,
            "paid_lag_ms" to if ((showTs != null) && (lastPaidTs != null)) {
                lastPaidTs!! - showTs!!
            } else null,
            "total_session_ms" to if ((loadStartTs != null) && (dismissTs != null)) {
                dismissTs!! - loadStartTs!!
            } else null
        )
    }
}
