package com.google.android.gms.internal.ads

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.component.ListFlow
import app.sensors.SensorType
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import speedtest.SpeedTester
import ui.dashboard.DashboardViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

/**
 * Coroutine bodies; [kind] picks the job and the casts of target and argument.
 * Kind 1 (MultiActionFunction 5, the sensors table read empty): target is the DashboardViewModel,
 * argument a Context. One row per SensorType is saved, never calibrated (isOk and times null),
 * leaving out the hardware sensors the device lacks; the screen checks (touch, pixels) are always saved.
 * Kind 6 (ScanCoroutine 5 starts threadCount of them): the speed test's upload worker, target the
 * URL and argument the SpeedTester. It POSTs blocks of random bytes to url, one request after
 * another, adds each written chunk to SpeedTester.uploadedBytes and keeps tester.currentSpeed in
 * Mbit/s, until the phase has lasted maxDuration or uploadFinished is set. A failing request
 * throws to the UploadErrorHandler, which ends the phase.
 */
class em(
    val target: Any,
    val argument: Any?,
    val extra: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val viewModel = target as DashboardViewModel
                val sensorManager = (argument as Context).getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val list = ArrayList<SensorModel>()
                for (type in SensorType.values()) {
                    val hardware = when (type) {
                        SensorType.ACCELEROMETER -> Sensor.TYPE_ACCELEROMETER
                        SensorType.GYROSCOPE -> Sensor.TYPE_GRAVITY
                        SensorType.COMPASS -> Sensor.TYPE_MAGNETIC_FIELD
                        SensorType.LIGHT -> Sensor.TYPE_LIGHT
                        SensorType.PROXIMITY -> Sensor.TYPE_PROXIMITY
                        SensorType.STEP -> Sensor.TYPE_STEP_DETECTOR
                        else -> null
                    }
                    if (hardware == null || sensorManager.getDefaultSensor(hardware) != null) {
                        list.add(SensorModel(type.name, null, null, null))
                    }
                }
                flow<Any?> { ListFlow(viewModel.repository, list, 1)(this) }
                    .flowOn(Dispatchers.IO)
                    .collect {}
            }
            6 -> {
                val url = target as URL
                val tester = argument as SpeedTester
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
                            synchronized(SpeedTester) { SpeedTester.uploadedBytes += chunk.size }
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
    }
}
