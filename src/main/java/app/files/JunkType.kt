package app.files

/**
 * A kind of junk file. JunkTypeBinding and MultiActionFunction work by ordinal: 0 files under an
 * anr directory, 1 logs, 2 temp files, 5 usage files, 6 APKs, 7 empty folders. No code names
 * ordinals 3 and 4; they only keep the later ordinals in place.
 */
enum class JunkType {
    ANR,
    LOGS,
    TEMP,
    TYPE_3,
    TYPE_4,
    USAGE_FILES,
    APK,
    EMPTY_DIRS
}
