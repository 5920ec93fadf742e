package app.model

/**
 * Sort orders of a file-manager list. NAME, SIZE and TIME head their groups in the sort sheet and
 * leave the order unchanged; the others sort by name, size or modification time
 * (app.fileops.SortComparator).
 */
enum class SortOrder2 {
    NAME,
    AZ,
    ZA,
    SIZE,
    SIZE_MIN_MAX,
    SIZE_MAX_MIN,
    TIME,
    TIME_MIN_MAX,
    TIME_MAX_MIN
}
