package app.usage

/**
 * The windows over which an app's foreground time and network traffic are summed: the last day,
 * week or month.
 */
enum class UsageInterval {
    DAY,
    WEEK,
    MONTH
}
