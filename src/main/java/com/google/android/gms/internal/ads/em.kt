package com.google.android.gms.internal.ads

import kotlinx.coroutines.CoroutineScope
import speedtest.SpeedTester
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

/**
 * Upload worker of the speed test (ScanCoroutine kind 5 starts threadCount of them; kind 6 is the
 * only kind). It POSTs blocks of random bytes to url, one request after another, adds each
 * written chunk to SpeedTester.uploadedBytes and keeps tester.currentSpeed in Mbit/s, until the
 * phase has lasted maxDuration or uploadFinished is set. A failing request throws to the
 * UploadErrorHandler, which ends the phase.
 */
class em(
    val url: URL,
    val tester: SpeedTester,
    val extra: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val chunk = ByteArray(1024 * 10)
        Random().nextBytes(chunk)
        // One request carries at most 1 MiB, so the server answers often.
        val chunksPerRequest = 100
        while (!SpeedTester.uploadFinished && tester.elapsedSeconds < tester.maxDuration) {
            val connection = url.openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.requestMethod = "POST"
            connection.setFixedLengthStreamingMode(chunk.size.toLong() * chunksPerRequest)
            connection.outputStream.use { out ->
                for (i in 0 until chunksPerRequest) {
                    out.write(chunk)
                    SpeedTester.uploadedBytes += chunk.size
                    val timeTaken = (System.currentTimeMillis() - tester.startTime) / 1000.0
                    // For example, 12,500,000 bytes over 2 s is 100 Mbit, so 50.00 Mbit/s.
                    tester.currentSpeed = try {
                        BigDecimal(SpeedTester.uploadedBytes * 8 / 1E06 / timeTaken).setScale(2, RoundingMode.HALF_UP).toDouble()
                    } catch (e: Exception) {
                        0.0
                    }
                }
            }
            connection.responseCode
            connection.disconnect()
        }
    }
}
