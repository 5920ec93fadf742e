/*
 * Shows an animated progress screen for one kind of operation and then navigates to that
 * operation's screen. onCreateView reads the type and flags from the arguments, then sets the
 * title, the insets and the animation. onViewCreated starts the type-specific visuals, may launch
 * background work and builds the countdown timer from getDuration. Each onResume refreshes the
 * step text, replays the content and percentage animations, and restarts the timer unless the view
 * model reports the progress finished; onPause cancels the timer. navigateNext chooses the
 * destination from openDashboard and type, and acts only while this fragment is still the current
 * destination.
 */
package com.utils.antivirustoolkit.ui.progress

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.ui.binding.ScanProgressBaseBinding
import com.google.android.gms.internal.ads.wl
import com.utils.antivirustoolkit.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.progress2.HiltProgressFragmentBase
import app.progress2.ProgressRunnable
import app.progress2.ProgressViewModel
import app.progress2.ShieldAnimationRunnable
import model.ProgressType
import app.scan.ScanType2
import app.ui.sensor.ProgressCountDownTimer
import app.storage.StorageInfo
import app.tasks.ProgressAnimatorListener

class ProgressFragment : HiltProgressFragmentBase() {

    lateinit var viewModel: ProgressViewModel

    lateinit var mainViewModel: MainViewModel

    lateinit var binding: ScanProgressBaseBinding
    var timer: ProgressCountDownTimer? = null
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var type: ProgressType
    /**
     * True from onPause until the next onResume.
     */
    var isPaused = false
    /**
     * Advances once per updateStepText call, so each resume shows the next step.
     */
    var stepIndex = 0

    var waitForAds = false
    var forceShowAd = false

    var openDashboard = false



    /**
     * Shows the step at stepIndex in the type's string array; once the index passes the end, a
     * random entry is shown instead.
     */
    fun updateStepText() {
        val stepsRes = when (type) {
            ProgressType.JUNK_SCAN -> R.array.progress_steps_junk_scan
            ProgressType.JUNK_CLEAN -> R.array.progress_steps_junk_clean
            ProgressType.DEVICE_INFO -> R.array.progress_steps_phone_info
            ProgressType.SENSORS_CALIBRATION -> R.array.progress_steps_sensor_check
            ProgressType.APP_MONITORING -> R.array.progress_steps_app_monitoring
            ProgressType.DEVICE_MEMORY -> R.array.progress_steps_memory
            ProgressType.BATTERY_INFO -> R.array.progress_steps_battery
            ProgressType.WIFI_INFO -> R.array.progress_steps_wifi
            else -> R.array.progress_steps_phone_info
        }
        val steps = resources.getStringArray(stepsRes)

        // steps.random() throws NoSuchElementException if the array resource is empty.
        val step: String? = steps.getOrNull(stepIndex) ?: steps.random()
        binding.statusView.text = step
        stepIndex += 1
    }

    /**
     * waitForAds overrides the type, so every type then runs for 20000 ms; otherwise JUNK_SCAN
     * gets 15000 ms and the other types 10000 or 5000 ms.
     */
    fun getDuration() = if (waitForAds) {
        (1000L * 20)
    } else when (type) {
        ProgressType.JUNK_SCAN -> 1000L * 15
        ProgressType.JUNK_CLEAN -> 1000L * 10
        ProgressType.APP_MONITORING -> 1000L * 10
        ProgressType.DEVICE_INFO -> 1000L * 10
        ProgressType.DEVICE_MEMORY -> 1000L * 10
        else -> 1000L * 5
    }

    fun navigateNext() {
        // Returns early if navigation has already left this screen, so a second call cannot
        // navigate twice or act from another destination.
        if (findNavController().currentDestination?.id != R.id.progressFragment) return

        // openDashboard takes precedence over the type's own destination.
        if (openDashboard) {
            findNavController().navigate(R.id.dashboardFragment)
            return
        }

        // Each type opens its section's screen; ANTIVIRUS opens the antivirus screen.
        when (this.type) {
            ProgressType.JUNK_SCAN -> findNavController().navigate(R.id.action_progressFragment_to_junkFragment)
            ProgressType.JUNK_CLEAN -> findNavController().navigate(R.id.action_progressFragment_to_junkSuccessFragment)
            ProgressType.APP_MONITORING -> findNavController().navigate(R.id.action_progressFragment_to_appsMonitoringFragment)
            ProgressType.DEVICE_INFO -> findNavController().navigate(R.id.action_progressFragment_to_infoDeviceFragment)
            ProgressType.DEVICE_MEMORY -> findNavController().navigate(R.id.action_progressFragment_to_infoMemoryFragment)
            ProgressType.SENSORS_CALIBRATION -> findNavController().navigate(R.id.sensorCalibrationFragment)
            ProgressType.BATTERY_INFO -> findNavController().navigate(R.id.action_progressFragment_to_infoBatteryFragment)
            ProgressType.WIFI_INFO -> findNavController().navigate(R.id.action_progressFragment_to_infoWifiFragment)
            ProgressType.FILE_MANGER -> findNavController().navigate(R.id.action_progressFragment_to_fileManagerFragment)
            ProgressType.ANTIVIRUS -> findNavController().navigate(R.id.antivirusFragment)
            else -> {}
        }

    }

    fun startProgressAnimation() {
        // Counts from 0 to 100 over 400 ms, passing each value to ProgressAnimatorListener.
        ValueAnimator.ofInt(0, 100).apply {
            duration = 400
            addUpdateListener(ProgressAnimatorListener(this@ProgressFragment, 5))
            start()
        }
    }

    fun animateShield(view: View) {
        // After an 800 ms delay, shrinks the shield container to 80% over 300 ms, then hands off
        // to ShieldAnimationRunnable.
        view.findViewById<View>(R.id.shieldContainer).animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .setDuration(300)
            .withEndAction(ShieldAnimationRunnable(this, view, 0))
            .setStartDelay(800)
            .start()
    }

    fun animateContent() {
        // The status text starts invisible and 250 px low, then slides up and fades in, and
        // ProgressRunnable runs when the slide ends.
        binding.statusView.alpha = 0f
        binding.statusView.translationY = 250f
        binding.statusView.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(100)
            .withEndAction(ProgressRunnable(this, 0))
            .start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_progress, container, false)
        viewModel = ViewModelProvider(this).get(ProgressViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Set before the try so that an unknown type name still leaves a valid type. If valueOf
        // throws, the three flags below are skipped and stay false.
        this.type = ProgressType.DEVICE_INFO
        try {
            this.type =
                ProgressType.valueOf(
                    arguments?.getString("type", ProgressType.DEVICE_INFO.name)
                        ?: ProgressType.DEVICE_INFO.name
                )
            waitForAds =
                arguments?.getBoolean("waitForAds", false) ?: false
            forceShowAd =
                arguments?.getBoolean("forceShowAd", false) ?: false
            openDashboard =
                arguments?.getBoolean("openDashboard", false) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // On failure the title is cleared rather than left showing the previous screen's
            // value.
            mainViewModel.titleLiveData.value = toCategory(type).toString()
        } catch (e: Exception) {
            mainViewModel.titleLiveData.value = null
            e.printStackTrace()
        }

        binding.progress = type

        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        // Pads the root by the status and navigation bar heights so content clears the system
        // bars.
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )

        val animationView = binding.animationView
        // DEVICE_INFO, SENSORS_CALIBRATION and ANTIVIRUS all fall through to the phone animation.
        val anim = when (type) {
            ProgressType.JUNK_SCAN -> R.raw.radar
            ProgressType.JUNK_CLEAN -> R.raw.trash
            ProgressType.APP_MONITORING -> R.raw.apps
            ProgressType.DEVICE_MEMORY -> R.raw.memory
            ProgressType.BATTERY_INFO -> R.raw.battery
            ProgressType.WIFI_INFO -> R.raw.wifi
            ProgressType.FILE_MANGER -> R.raw.file
            else -> R.raw.phone
        }
        animationView.setAnimation(anim)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // onViewCreated runs before the first onResume, so the timer already exists here, and this
        // is where it first starts.
        updateStepText()
        animateContent()
        startProgressAnimation()
        // After onPause cancels the timer, every resume starts it again until the progress has
        // finished.
        if (!viewModel.isFinished) {
            timer?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.decorView.apply {
            systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Only JUNK_SCAN keeps the content frame and plays the shield animation; every other type
        // hides the frame and shows the subtitle instead.
        if (type == ProgressType.JUNK_SCAN) {
            animateShield(view)
        } else {
            binding.subtitleView.visibility = View.VISIBLE
            binding.contentFrame.visibility = View.GONE
        }

        // The && binds tighter than the ||, so DEVICE_INFO always launches this work, while
        // DEVICE_MEMORY launches it only when openDashboard is false.
        if ((!openDashboard && type == ProgressType.DEVICE_MEMORY) || type == ProgressType.DEVICE_INFO) {
            CoroutineScope(Dispatchers.IO).launch(
                block = wl(this, StorageInfo(requireActivity(), 9), null, 4)
            )

        }

        // The tick interval is a hundredth of the duration, giving about 100 ticks; for example,
        // 15000 ms ticks every 150 ms. The counter passed in starts at 0.
        timer = ProgressCountDownTimer(
            Ref.IntRef(),
            this,
            getDuration(),
            (getDuration()) / 100
        )
    }

    companion object {
        /**
         * The when has no else branch, so adding a ProgressType value will not compile until it is
         * mapped here. Both junk types share the JUNK category.
         */
        fun toCategory(progress: ProgressType): ScanType2 = when (progress) {
            ProgressType.JUNK_SCAN,
            ProgressType.JUNK_CLEAN -> ScanType2.JUNK

            ProgressType.DEVICE_INFO -> ScanType2.DEVICE_INFO
            ProgressType.SENSORS_CALIBRATION -> ScanType2.SENSORS_CALIBRATION
            ProgressType.APP_MONITORING -> ScanType2.APP_MONITORING
            ProgressType.ANTIVIRUS -> ScanType2.ANTIVIRUS
            ProgressType.DEVICE_MEMORY -> ScanType2.DEVICE_MEMORY
            ProgressType.BATTERY_INFO -> ScanType2.BATTERY_INFO
            ProgressType.WIFI_INFO -> ScanType2.WIFI_INFO
            ProgressType.FILE_MANGER -> ScanType2.FILE_MANGER
        }
    }
}
