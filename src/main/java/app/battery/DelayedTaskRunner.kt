/*
 * Runs deferred work by kind. Kind 0 polls the sticky battery broadcast, feeds it to
 * BatteryManager2's receiver and posts its task again after 1000 ms. Kinds 1, 2 and 4 fire a
 * nullable callback with true, and kind 3 paints a gradient over a text view. Kinds 13 to 15 set
 * toolbar titles, and kind 16 starts accelerometer collection. Any other kind does nothing.
 */
package app.battery

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment
import com.utils.antivirustoolkit.ui.about.AboutFragment
import com.utils.antivirustoolkit.ui.about.LicenseSdkFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import app.ui.NotificationTypeBFragment
import app.ui.NotificationTypeDialogFragment
import app.ui.NotificationTypeEDialog
import app.ui.NotificationTypeFDialog
import utils.FeedbackUtils
import kotlinx.coroutines.launch

/**
 * One Runnable class covers many posted tasks. kind selects both the cast of target and the
 * action, so the two must always be created as a pair.
 */
class DelayedTaskRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as BatteryManager2).let { batteryManager2 ->
                    val context = batteryManager2.context
                    // registerReceiver with a null receiver registers nothing and only returns the
                    // current sticky battery intent, or null if there is none.
                    val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    if (batteryIntent != null && batteryIntent.action == Intent.ACTION_BATTERY_CHANGED) {
                        // The receiver is called directly, so each poll runs the same path as a
                        // delivered broadcast.
                        batteryManager2.receiver.onReceive(context, batteryIntent)
                    }

                    // The repost sits outside the null check, so a missing intent does not stop
                    // the one-second cycle.
                    batteryManager2.handler.postDelayed(batteryManager2.task, 1000) }
            }
            1 -> {
                (target as NotificationTypeBFragment).let { fragment ->
                    fragment.viewModel?.invoke(true)
                }
            }
            2 -> {
                (target as NotificationTypeDialogFragment).let { notificationTypeDialogFragment ->
                    notificationTypeDialogFragment.dismissCallback?.invoke(true)
                }
            }
            3 -> {
                (target as NotificationTypeEDialog).let { notificationTypeEDialog ->
                    val width = notificationTypeEDialog.binding.descriptionView.width.toFloat()
                    val height = notificationTypeEDialog.binding.descriptionView.height.toFloat()
                    val startColor = Color.parseColor("#52E0C3")
                    val endColor = Color.parseColor("#6DD5ED")
                    val gradient = android.graphics.LinearGradient(
                        0f, 0f,
                        width, height,
                        intArrayOf(startColor, endColor),
                        null,
                        android.graphics.Shader.TileMode.CLAMP
                    )
                    // A shader on the text paint colors the glyphs, and invalidate redraws the
                    // view with it.
                    notificationTypeEDialog.binding.descriptionView.paint.shader = gradient
                    notificationTypeEDialog.binding.descriptionView.invalidate() }
            }
            4 -> {
                (target as NotificationTypeFDialog).let { notificationTypeFDialog ->
                    notificationTypeFDialog.presenter?.invoke(true)
                }
            }
            13 -> {
                (target as AboutDataSettingsFragment).let { fragment ->
                    try {
                                    // getString throws when the fragment is not attached. That
                                    // exception, like any other here, is printed and dropped, and
                                    // kinds 14 and 15 handle their titles the same way.
                                    fragment.binding.toolbar.title.text = fragment.getString(R.string.about_data_settings)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } }
            }
            14 -> {
                (target as AboutFragment).let { fragment ->
                    try {
                                    fragment.binding.toolbarLayout.title.text = fragment.getString(R.string.about_title)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } }
            }
            15 -> {
                (target as LicenseSdkFragment).let { fragment ->
                    try {
                                    fragment.binding.toolbar.title.text = fragment.getString(R.string.about_sdks_policy)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } }
            }
            16 -> {
                (target as CalibrationAccelerometerFragment).let { calibrationAccelerometerFragment ->
                    val viewModel = calibrationAccelerometerFragment.viewModel
                    // Collection runs in viewModelScope, so it ends when the ViewModel is cleared,
                    // not when this runner finishes. Each reading goes to onSensorDataUpdated.
                    viewModel.viewModelScope.launch {
                        viewModel.sensorFlow.startListening().collect {
                            viewModel.onSensorDataUpdated(it)
                        }
                    }
                    // Feedback plays right after the launch, without waiting for the first sensor
                    // reading.
                    FeedbackUtils.playFeedback(calibrationAccelerometerFragment.requireContext()) }
            }
        }
    }
}
