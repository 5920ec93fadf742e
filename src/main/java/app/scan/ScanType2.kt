package app.scan

/**
 * The app's sections. The names are the strings stored in the sections table and sent as intent
 * actions, so valueOf must accept them. Declaration order is the order of values() (intro
 * carousel, sections seeding).
 */
enum class ScanType2 {
    JUNK,
    DEVICE_INFO,
    SENSORS_CALIBRATION,
    APP_MONITORING,
    ANTIVIRUS,
    DEVICE_MEMORY,
    FILE_MANGER,
    BATTERY_INFO,
    WIFI_INFO,
    ABOUT
}
