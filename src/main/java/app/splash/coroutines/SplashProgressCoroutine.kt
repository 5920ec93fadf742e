/*
 * Animates the splash progress bar every 20 ms: it tracks elapsed time toward 99% over 3 s until
 * scanJob completes, then eases to 100% and stops.
 */
package app.splash.coroutines

import com.utils.antivirustoolkit.ui.splash.SplashFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

class SplashProgressCoroutine(
    private val startTime: Long,
    private val scanJob: CompletableDeferred<Unit>,
    private val fragment: SplashFragment
) {

    // Constants for tuning
    private val timeoutMs = 3000
    private val delayMs = 20L

    suspend fun run() {
        var progress = 0f

        delay(delayMs)

        while (true) {
            val elapsed = System.currentTimeMillis() - startTime
            progress = if (!scanJob.isCompleted) {
                // Smooth increase up to 99% (based on elapsed)
                val calculatedProgress = (elapsed / timeoutMs.toFloat()) * 100f
                // At 1500 ms elapsed this gives 50%; from 2970 ms on it stays at 99%.
                calculatedProgress.coerceAtMost(99f)
            } else {
                // Once finished, move towards 100 smoothly
                val remaining = 100f - progress
                (progress + (remaining / 5f)).takeIf { it != progress } ?: 100f
            }

            fragment.binding.progressBar.progress = progress
            if (progress >= 100f) break

            delay(delayMs)
        }

        // Ensure 100% is reached
        fragment.binding.progressBar.progress = 100f
    }
}
