package app.filter

/**
 * Sort orders of the apps list. The TITLE_ constants head a group in SortDialog and leave the
 * order unchanged; the others sort by name, storage size or one-week foreground time.
 */
enum class SortOrder {
    TITLE_NAME,
    AZ,
    ZA,
    TITLE_STORAGE,
    STORAGE_MAX,
    STORAGE_MIN,
    TITLE_TIME,
    TIME_MAX,
    TIME_MIN
}
