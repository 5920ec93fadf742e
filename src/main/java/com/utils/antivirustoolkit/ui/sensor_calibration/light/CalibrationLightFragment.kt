/*
 * Runs the light-sensor calibration screen, which loops a bundled video. In onViewCreated it asks
 * DefaultInstance for the light sensor. If one is present, MeterState is seeded with a session
 * wrapping this fragment and its handler receives the readings. Otherwise the proximity sensor is
 * set up and a ConfigState listener drives the progress bar and completes calibration through the
 * view model. sensorStopped records that onStop halted listening, so onStart can resume it.
 * calibrationLiveData routes to the screen for the next sensor type, or to navigateNext when
 * nothing is left.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.light

import android.hardware.Sensor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import androidx.room.DispatchLambda
import app.calibration.AccelerometerController
import app.calibration.CalibrationLightFragmentBase
import app.calibration.LightCalibrationViewModel
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.sensors.SensorType
import app.sensors.ui.FunctionObserver
import app.singleton.DefaultInstance
import app.state.ConfigState
import app.state.MeterState
import app.state.StateListener
import app.ui.binding.AnimationSkipLayoutBinding
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel

class CalibrationLightFragment : CalibrationLightFragmentBase() {

    private var player: ExoPlayer? = null
    /**
     * This is true only between onStop and the next onStart. It keeps the first onStart from
     * starting listening again, since onViewCreated already did that on the light path.
     */
    private var sensorStopped = false
    lateinit var viewModel: LightCalibrationViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: AnimationSkipLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calibration_light,
            container,
            false
        )
        viewModel = ViewModelProvider(this)[LightCalibrationViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startVideo()
        DefaultInstance.INSTANCE.apply {
            initSensor(requireContext(), Sensor.TYPE_LIGHT)
            // sensorAvailable is read after initSensor, so it reports whether the light sensor
            // itself was found.
            if (sensorAvailable) {

                MeterState.session = AccelerometerController(this@CalibrationLightFragment)
                // The shared MeterState fields are reset (level 0, mode 0, no threshold), so
                // values left from an earlier visit do not carry into this run.
                MeterState.level = 0f
                MeterState.mode = 0
                MeterState.threshold = null
                // The handler is set before startListening so the first readings reach
                // MeterState.handler.
                DefaultInstance.INSTANCE.setCallbackHandler(MeterState.handler)
                startListening()
            } else {

                // Without a light sensor the proximity sensor is used instead
                initSensor(requireContext(), Sensor.TYPE_PROXIMITY)

                // Set before reset() like the other readiness callbacks. Finishing saves the
                // sensor; the saved result navigates.
                ConfigState.listener = object : StateListener {
                    override fun onStateChanged(state: Int) {
                        // The bar animates over 300 ms to the reported state as a float; for
                        // example, a state of 40 moves it to 40f.
                        binding.viewAnimationContainer.progressBar.setProgressWithAnimation(state.toFloat(), 300L)
                    }

                    override fun onFinished() {
                        viewModel.completeCalibration()
                    }
                }
                ConfigState.reset()

            }
        }



        binding.skipButton.setOnClickListener {
            navigateNext()
        }


        // The emitted value is cast to a nullable SensorModel; null means no sensor is left and
        // ends in navigateNext.
        viewModel.calibrationLiveData.observe(viewLifecycleOwner, FunctionObserver {
            navigateToSensor(it as SensorModel?)
        })

        // The saved sensor goes through the result kind: the lists, then the next screen.
        viewModel.saveState.observe(viewLifecycleOwner, FunctionObserver(20, DispatchLambda(this, 20)))

    }

    fun navigateToSensor(item: SensorModel?) {
        // Navigation only happens while this light screen is still the current destination. A late
        // emission after leaving does nothing, and so does a null destination.
        findNavController().currentDestination?.let {
            if (it.id == R.id.calibartionLightFragment)
                item?.let { it1 ->
                    when (SensorType.valueOf(it1.sensor)) {
                        SensorType.COMPASS ->
                            findNavController().navigate(R.id.calibrationCompassFragment)

                        SensorType.ACCELEROMETER ->
                            findNavController().navigate(R.id.calibrationAccelerometerFragment)

                        SensorType.GYROSCOPE ->
                            findNavController().navigate(R.id.calibrationGyroscopeFragment)

                        // A LIGHT item navigates to this same destination again, which gives a
                        // fresh instance of this screen.
                        SensorType.LIGHT ->
                            findNavController().navigate(R.id.calibartionLightFragment)

                        SensorType.PROXIMITY ->
                            findNavController().navigate(R.id.calibrationProxomityFragment)

                        SensorType.TOUCH_SCREEN ->
                            findNavController().navigate(R.id.calibrationTouchScreenFragment)

                        SensorType.PIXEL_SCREEN ->
                            findNavController().navigate(R.id.calibrationPixelFragment)

                        SensorType.STEP ->
                            findNavController().navigate(R.id.calibrationStepFragment)
                    }
                } ?: navigateNext()

        }
    }

    // Shows the final screen when no selected sensors remain
    fun navigateNext() {
        try {
            // An empty list leads to successLastFragment. A non-empty or null list leads to
            // calibrationSuccessFragment.
            if (mainViewModel.selectedSensorsLiveData.value?.isEmpty() == true)
                findNavController().navigate(R.id.successLastFragment)
            else
                findNavController().navigate(R.id.calibrationSuccessFragment)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping rather than releasing keeps the player for startVideo in onResume.
        player?.stop()

    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before listening restarts, so a second onStart without an onStop in
        // between does not start it twice.
        if (sensorStopped) {
            sensorStopped = false
            DefaultInstance.INSTANCE.startListening()
        }
    }

    override fun onStop() {
        super.onStop()
        sensorStopped = true
        if (DefaultInstance.INSTANCE.sensorAvailable) {
            DefaultInstance.INSTANCE.stopListening()
        } else {
            DefaultInstance.INSTANCE.stopListening()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view made again starts listening in onViewCreated.
        sensorStopped = false
        // The player is detached from the view first, then released and cleared, so a recreated
        // view builds a new one in startVideo.
        binding.viewAnimationContainer.playerView.player = null
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        startVideo()
    }

    private fun startVideo() {


        val videoUri =
            Uri.parse("android.resource://" + resources.getResourcePackageName(R.raw.hand) + '/' +
                    resources.getResourceTypeName(R.raw.hand) + '/' +
                    resources.getResourceEntryName((R.raw.hand)))
        val mediaItem = MediaItem.fromUri(videoUri)

        // The existing player is reused on each resume; one is built only on first use or after
        // onDestroyView.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()

        }

        binding.viewAnimationContainer.playerView.player = player
        player?.apply {
            setMediaItem(mediaItem)
            // The single video loops, and playback begins as soon as prepare has buffered it.
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }
    }
}
