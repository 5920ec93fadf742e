/*
 * Wraps one Android sensor: initSensor looks up the default sensor of a type, startListening
 * registers for its readings on a new background thread, and each reading with values is forwarded
 * to callbackHandler as a Message whose what is the sensor type and whose obj is the event.
 * initSensor must run before startListening, and startListening before stopListening, because both
 * dereference with !!.
 */
package app.singleton

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Process

abstract class BaseSensorManager : HandlerThread("SensorManager"), SensorEventListener {
  @JvmField var sensorManager: SensorManager? = null
  @JvmField var sensor: Sensor? = null
  @JvmField val tag: String = "BaseSensorManager"
  @JvmField var sensorThread: HandlerThread? = null
  @JvmField var sensorHandler: Handler? = null
  @JvmField var sensorAvailable: Boolean = false
  @JvmField var callbackHandler: Handler? = null

  fun initSensor(context: Context, sensorType: Int) {
    sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    sensor = sensorManager?.getDefaultSensor(sensorType)
    sensorAvailable = sensor != null
  }

  fun setCallbackHandler(handler: Handler) {
    callbackHandler = handler
  }

  fun startListening() {
    // A fresh thread per start keeps sensor callbacks, and so onSensorChanged, off the caller's
    // thread.
    sensorThread = HandlerThread(this.tag, Process.THREAD_PRIORITY_BACKGROUND)
    sensorThread!!.start()
    sensorHandler = Handler(sensorThread!!.looper)
    sensorManager!!.registerListener(this,
            sensor,
            SensorManager.SENSOR_DELAY_UI,
            sensorHandler)
  }

  fun stopListening() {
    sensorManager!!.unregisterListener(this)
    // quitSafely lets messages already queued on the sensor thread finish before its looper stops.
    sensorThread!!.quitSafely()
  }

  final override fun onSensorChanged(event: SensorEvent?) {
    when {
      event == null -> return
      event.values.isEmpty() -> return
      else -> callbackHandler?.obtainMessage(event.sensor.type, event)?.sendToTarget()
    }
  }

  final override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    // no-op
  }

}
