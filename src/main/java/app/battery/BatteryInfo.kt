package app.battery

/**
 * Snapshot published on each battery broadcast. wattage is preformatted text, such as "2.00 W".
 */
data class BatteryInfo(
    val percentage: Int,
    val currentMAh: Int,              // current (mA)
    val health: String?,
    val capacityMAh: Int,             // remaining capacity (mAh)
    val maxCapacityMAh: Int,          // full capacity (mAh)
    val temperature: Float,           // °C
    val technology: String?,
    val source: String?,
    val wattage: String?,
    val voltage: Int                  // mV
)
