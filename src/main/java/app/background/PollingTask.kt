/*
 * Index 0 waits for an analysis result, and any other index reads a value through
 * LicenseLoadCoroutine on the IO dispatcher and posts an alert flag.
 */
package app.background

import app.licenses.Event
import app.licenses.LicenseLoadCoroutine
import app.licenses.TemperatureItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PollingTask(val taskIndex: Int, val viewModel: MainViewModel) {

    suspend fun run(): Any {
        when (taskIndex) {
            0 -> {
                // Esperar hasta que el valor esté disponible, revisando cada 100 ms
                while (true) {
                    val s = viewModel.analysisResult
                    if (s != null) return s
                    // This loops until analysisResult is non-null. delay is the only suspension
                    // point, so cancelling the coroutine ends the wait.
                    delay(100L)
                }

            }

            else -> {
                val items = TemperatureItems.items
                val holderAtPosition =
                    (withContext(Dispatchers.IO) { LicenseLoadCoroutine(2, null).run() } as Number).toFloat()
                // Verificar si el valor alcanza 60
                val alertLevel = holderAtPosition >= 60
                viewModel.alertEvent.postValue(Event(alertLevel))
            }
        }
        return Unit
    }
}
