package app.licenses

import java.io.File

/**
 * Blocking reads run from a coroutine on the IO dispatcher; [kind] picks the job.
 * Kind 2 (PollingTask): the CPU temperature in degrees Celsius, read from the first file of
 * TemperatureItems that holds a number (values above 1000 are millidegrees, so 45000 gives 45.0);
 * 0.0 when none can be read.
 */
class LicenseLoadCoroutine(val kind: Int, val argument: Any?) {

    suspend fun run(): Any {
        when (kind) {
            2 -> {
                for (path in TemperatureItems.items) {
                    val value = try {
                        File(path).readText().trim().toFloat()
                    } catch (e: Exception) {
                        continue
                    }
                    return if (value > 1000f) value / 1000f else value
                }
                return 0f
            }
        }
        return Unit
    }
}
