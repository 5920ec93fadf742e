package app.sensors

/**
 * A sensor check. The names are the strings stored in the sensors table and read back with
 * valueOf. CalibratingSensorBinding picks its message by ordinal, in this order.
 */
enum class SensorType {
    ACCELEROMETER,
    GYROSCOPE,
    COMPASS,
    LIGHT,
    PROXIMITY,
    TOUCH_SCREEN,
    PIXEL_SCREEN,
    STEP
}
