package app.model

/**
 * A widget kind offered from an info screen.
 */
enum class BatteryTimeType {
    BATTERY,
    BATTERY_TIME,
    RAM,
    STORAGE,
    WIFI,
    CELL
}
