package model

/**
 * What the progress screen runs. The names travel as the "type" argument and are read back with
 * valueOf.
 */
enum class ProgressType {
    JUNK_SCAN,
    JUNK_CLEAN,
    DEVICE_INFO,
    SENSORS_CALIBRATION,
    APP_MONITORING,
    ANTIVIRUS,
    DEVICE_MEMORY,
    BATTERY_INFO,
    WIFI_INFO,
    FILE_MANGER
}
