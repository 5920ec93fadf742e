/*
 * Wraps one sensor type's readings as a cold flow: each collection registers its own listener at
 * the UI delay rate and unregisters it when collection stops.
 */
package app.sensor.monitor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The readings of one sensor type as a flow: registered while it is collected. */
class SensorFlow(private val context: Context, private val type: Int) {

    fun startListening(): Flow<SensorEvent> = callbackFlow {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // trySend never suspends the sensor callback; when the flow's buffer is full the
                // event is dropped.
                trySend(event)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        manager.registerListener(listener, manager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_UI)
        // Suspends until the collector cancels, and only then unregisters.
        awaitClose { manager.unregisterListener(listener) }
    }
}
