package app.battery

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricViewModel
import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.work.CoroutineWorker
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.l_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.about.AboutDataSettingsFragment
import com.utils.antivirustoolkit.ui.about.AboutFragment
import com.utils.antivirustoolkit.ui.about.LicenseSdkFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import app.ui.NotificationTypeBFragment
import app.ui.NotificationTypeDialogFragment
import app.ui.NotificationTypeEDialog
import app.ui.NotificationTypeFDialog
import app.utils.ContextUtils
import kotlinx.coroutines.launch

/**
 * One Runnable class covers many posted tasks. kind selects both the cast of target and the
 * action, so the two must always be created as a pair. Any kind above 28 falls through to the
 * FirebaseInstallations branch.
 */
class DelayedTaskRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as BatteryManager2).let { batteryManager2 ->
                    val context = batteryManager2.context
                    // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing. It
                    // returns the last sticky battery broadcast, or null if none has been sent
                    // yet.
                    val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    // The stored receiver is fed the sticky intent directly, so values refresh
                    // without waiting for the system to send a new broadcast.
                    if (batteryIntent != null && batteryIntent.action == Intent.ACTION_BATTERY_CHANGED) {
                        batteryManager2.receiver.onReceive(context, batteryIntent)
                    }

                    // Reposts itself every 1000 ms. Polling continues until this task is removed
                    // from the handler with removeCallbacks.
                    batteryManager2.handler.postDelayed(batteryManager2.task, 1000) }
            }
            // When the callback is null nothing happens. Kinds 2 and 4 behave the same way.
            1 -> {
                (target as NotificationTypeBFragment).let { fragment ->
                    fragment.viewModel?.invoke(true)
                }
            }
            2 -> {
                (target as NotificationTypeDialogFragment).let { notificationTypeDialogFragment ->
                    notificationTypeDialogFragment.onDismiss?.invoke(true)
                }
            }
            3 -> {
                (target as NotificationTypeEDialog).let { notificationTypeEDialog ->
                    val width = notificationTypeEDialog.binding.descriptionView.width.toFloat()
                    val height = notificationTypeEDialog.binding.descriptionView.height.toFloat()
                    val startColor = Color.parseColor("#52E0C3")
                    val endColor = Color.parseColor("#6DD5ED")
                    // CLAMP repeats the end colours beyond the gradient's end points.
                    val gradient = android.graphics.LinearGradient(
                        0f, 0f,
                        width, height,
                        intArrayOf(startColor, endColor),
                        null,
                        android.graphics.Shader.TileMode.CLAMP
                    )
                    notificationTypeEDialog.binding.descriptionView.paint.shader = gradient
                    // Changing the paint's shader does not schedule a redraw, hence the explicit
                    // invalidate.
                    notificationTypeEDialog.binding.descriptionView.invalidate() }
            }
            4 -> {
                (target as NotificationTypeFDialog).let { notificationTypeFDialog ->
                    notificationTypeFDialog.presenter?.invoke(true)
                }
            }
            // Kinds 5 to 12 and 17 to 27 only pass target to a static helper of the named class.
            // What they do lies in that helper.
            5 -> {
                BiometricFragment.m(target as BiometricViewModel)
            }
            6 -> {
                Carousel.a(target as Carousel)
            }
            7 -> {
                DefaultSpecialEffectsController.g(target as java.util.ArrayList<*>)
            }
            8 -> {
                Fragment.e(target as Fragment)
            }
            9 -> {
                DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            }
            10 -> {
                CompositingVideoSinkProvider.a(target as CompositingVideoSinkProvider)
            }
            11 -> {
                `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData<*>)
            }
            12 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }
            13 -> {
                (target as AboutDataSettingsFragment).let { fragment ->
                    try {
                                    fragment.binding.toolbar.title.text = fragment.getString(R.string.about_data_settings)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } }
            }
            14 -> {
                (target as AboutFragment).let { fragment ->
                    try {
                                    fragment.binding.toolbar.title.text = fragment.getString(R.string.about_title)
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
                    // The collector lives in viewModelScope, so it outlasts the fragment's view.
                    // Each run of this task launches one more collector.
                    viewModel.viewModelScope.launch {
                        viewModel.sensorFlow.startListening().collect {
                            viewModel.onSensorDataUpdated(it)
                        }
                    }
                    // Runs as soon as launch returns, without waiting for a first sensor reading.
                    ContextUtils.giveFeedback(calibrationAccelerometerFragment.requireContext()) }
            }
            17 -> {
                AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            }
            18 -> {
                MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            }
            19 -> {
                MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl)
            }
            20 -> {
                MaxFullscreenAdImpl.b_2.c(target as MaxFullscreenAdImpl.b_2)
            }
            21 -> {
                com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            }
            22 -> {
                com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f)
            }
            23 -> {
                l_2.c(target as l_2)
            }
            24 -> {
                com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            }
            25 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            26 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            27 -> {
                CarouselLayoutManager.k(target as CarouselLayoutManager)
            }
            28 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            else -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
        }
    }
}
