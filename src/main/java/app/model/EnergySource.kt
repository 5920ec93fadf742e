package app.model

/**
 * An energy-using feature listed with its switch on the battery screen.
 */
enum class EnergySource {
    WIFI,
    BLUETOOTH,
    GPS,
    NFC,
    SCREEN_TIMEOUT
}
