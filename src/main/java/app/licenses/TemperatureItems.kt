package app.licenses

/**
 * The sysfs files that hold the CPU temperature, in the order they are tried. Each holds one
 * number: millidegrees Celsius on most kernels, whole degrees on a few.
 */
object TemperatureItems {
    @JvmField
    val items = listOf(
        "/sys/class/thermal/thermal_zone0/temp",
        "/sys/devices/virtual/thermal/thermal_zone0/temp",
        "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
        "/sys/class/hwmon/hwmon0/temp1_input",
        "/sys/devices/platform/omap/omap_temp_sensor.0/temperature"
    )
}
