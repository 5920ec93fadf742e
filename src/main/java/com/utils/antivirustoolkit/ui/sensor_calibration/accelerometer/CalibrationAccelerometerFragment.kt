/*
 * Runs the accelerometer calibration screen: a looping shake video plays while the DefaultInstance
 * sensor listener feeds CalibrationAccelerometerCounter and the SensorViewModel, whose progress
 * drives the bar. Finishing goes through saveState, while skipping drops the accelerometer from
 * MainViewModel's selected sensors and sets status, which ends in navigateAfterCalibration.
 * Listening starts in onViewCreated and again in onResume, each time with the counter reset to
 * zero, and stops in onStop. The player is prepared in those same two places, stopped in onPause
 * and released in onDestroy.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer

import app.sensor.monitor.BaseCalibrationFragment
import app.sensor.monitor.SensorViewModel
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
import app.ui.binding.AnimationContainerBaseBinding
import com.utils.antivirustoolkit.R
import counter.CalibrationAccelerometerCounter
import app.background.MainViewModel
import app.singleton.DefaultInstance
import app.sensors.ui.FunctionObserver
import androidx.room.DispatchLambda
import app.sensors.SensorType
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar

class CalibrationAccelerometerFragment : BaseCalibrationFragment() {
    lateinit var viewModel: SensorViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: AnimationContainerBaseBinding


    private lateinit var player: ExoPlayer

    /**
     * Goes to the last success screen only when the shared selection is known and empty; a null
     * value counts as more sensors still to do. Navigation errors, such as a destination that
     * cannot be reached from the current one, are caught and printed, and the screen stays where
     * it is.
     */
    fun navigateAfterCalibration() {

        try {
            val selectedSensors = mainViewModel.selectedSensorsLiveData.value
            if (selectedSensors != null && selectedSensors.isEmpty()) {
                findNavController().navigate(R.id.successLastFragment)

            } else {
                findNavController().navigate(R.id.calibrationSuccessFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the binding and both view models before returning the root view. The SensorViewModel
     * is scoped to this fragment and MainViewModel to the activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<AnimationContainerBaseBinding>(
        inflater,
        R.layout.fragment_calibration_accelerometer,
        container,
        false
    ).also {
        binding = it
        viewModel = ViewModelProvider(this)[SensorViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )

    }.root

    private fun initPlayer() {
        val video: Uri = Uri.parse("android.resource://" + requireContext().resources.getResourcePackageName(
            R.raw.shake)
                + '/' + requireContext().resources.getResourceTypeName(R.raw.shake)
                + '/' + requireContext().resources.getResourceEntryName(R.raw.shake))

        val mediaItem = MediaItem.fromUri(video)
        // The player is built once and reused. The later calls from onViewCreated and onResume
        // only set the clip again and re-prepare it, which also restarts playback after onPause
        // has stopped it.
        if (!this::player.isInitialized)
            player = ExoPlayer.Builder(requireContext()).build()
        binding.animationContainer.playerView.player = player
        player.setMediaItem(mediaItem)
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.playWhenReady = true
        player.prepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer()

        DefaultInstance.INSTANCE.initSensor(requireContext(), 10)
        // Each reading goes to the counter first and then to the view model.
        CalibrationAccelerometerCounter.callback = {
            CalibrationAccelerometerCounter.onSensorsDataTaken(it)
            viewModel.updateSensorData(it)
        }
        // Zeroed so that a new run starts with no count and no progress.
        CalibrationAccelerometerCounter.count = 0
        CalibrationAccelerometerCounter.progress = 0
        DefaultInstance.INSTANCE.setCallbackHandler(CalibrationAccelerometerCounter.calibrationCallback)
        DefaultInstance.INSTANCE.startListening()

        binding.skipButton.setOnClickListener {
            // Acts only while the callback is set; clearing it first makes any later tap do
            // nothing.
            CalibrationAccelerometerCounter.callback?.let {
                CalibrationAccelerometerCounter.callback = null
                DefaultInstance.INSTANCE.stopListening()
                mainViewModel.removeSelectedSensor(SensorType.ACCELEROMETER)
                viewModel.setStatus(true)
            }
        }

        // The bar shows the counter's progress.
        viewModel.sensorState.observe(viewLifecycleOwner) {
            // The value is cast to Int, so any other type throws here; the bar animates to the new
            // value over 300 ms.
            binding.animationContainer.progressBar.setProgressWithAnimation((it as Int).toFloat(), 300L)
        }

        // The saved sensor goes through the result kind: the lists, then the next screen.
        viewModel.saveState.observe(viewLifecycleOwner, FunctionObserver(12, DispatchLambda(this, 12)))

        // Fires for a skip.
        viewModel.status.observe(viewLifecycleOwner, {
            if (it) {
                navigateAfterCalibration()
            }
        })


    }

    /**
     * On first show, onViewCreated and onResume both run, so the counter reset, the handler setup
     * and startListening each happen twice. After onStop, this method restarts listening.
     */
    override fun onResume() {
        super.onResume()
        initPlayer()
        CalibrationAccelerometerCounter.count = 0
        CalibrationAccelerometerCounter.progress = 0
        DefaultInstance.INSTANCE.run {
            setCallbackHandler(CalibrationAccelerometerCounter.calibrationCallback)
            startListening()
        }
    }

    override fun onStop() {
        super.onStop()
        DefaultInstance.INSTANCE.stopListening()
    }

    override fun onPause() {
        super.onPause()
        // The check covers the case where the player was never built, so stop is only called on an
        // existing player.
        if (this::player.isInitialized)
            player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::player.isInitialized)
            player.release()
    }
}
