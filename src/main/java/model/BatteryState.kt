package model

/**
 * The battery event a notification is built for.
 */
enum class BatteryState {
    FULL,
    BATTERY_DISCONNECTED,
    BATTERY_CHANGE,
    CONNECTED,
    BATTERY_DELAYED,
    BATTERY_OVERHEAT
}
