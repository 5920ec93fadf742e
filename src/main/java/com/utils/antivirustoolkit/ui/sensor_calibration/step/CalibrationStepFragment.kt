/*
 * Runs the step-detector calibration screen. On Android 10 and above it first asks for
 * ACTIVITY_RECOGNITION and retries later if the permission is missing. Once the permission is
 * granted, the DefaultInstance singleton's step sensor is registered on a background
 * HandlerThread, after the SensorState offset and count are cleared. A looping direction video
 * plays while the screen is resumed and is released on pause. When the countdown reaches zero or
 * below, the action button appears and navigateOnResult chooses the next screen from the
 * activity-wide selected-sensor list.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.step

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import app.adapters.ObjectWrapper
import com.utils.antivirustoolkit.R
import app.ui.binding.AnimationBinding
import app.ui.SwitchClickListener
import app.background.MainViewModel
import app.singleton.DefaultInstance
import app.state.SensorState
import app.dispatch2.BaseStepFragment
import app.dispatch2.ClickHandler
import androidx.room.DispatchLambda
import app.sensors.ui.FunctionObserver
import app.dispatch.DispatchRunnable
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar

class CalibrationStepFragment : BaseStepFragment(){
    lateinit var binding: AnimationBinding
    lateinit var viewModel: ClickHandler
    lateinit var mainViewModel: MainViewModel

    var player: ExoPlayer? = null
    /**
     * initSensor must have run before this, because the else branch dereferences sensorManager
     * with !!. Looper.myLooper()!! also requires the calling thread to have a looper, as the main
     * thread does.
     */
    fun startSensorCalibration() {

        // Returns early when the fragment is no longer attached to an activity, for example if the
        // delayed retry fires after the user has left the screen.
        val activity =activity ?: return
        val callback = SensorState.callback
        // Below API 29 the step detector needs no runtime permission, so registration goes ahead
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The request uses code 1234 and fires the runnable 5000 ms later on the current
            // looper whatever the user answers.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                1234
            )

            // Try again after a delay
            Handler(Looper.myLooper()!!).postDelayed(
                DispatchRunnable(
                    this, 9
                ), 5000
            )
        } else {
            // The counters are zeroed before registration so the first readings start from a clean
            // state.
            SensorState.offset = 0
            SensorState.count = 0
            DefaultInstance.INSTANCE.setCallbackHandler (SensorState.handler )
            // Sensor events are delivered on this background thread's handler at SENSOR_DELAY_GAME
            // rate, which keeps the callbacks off the main thread. A new thread is created and
            // started on every call that reaches this branch.
            DefaultInstance.INSTANCE.sensorThread =
                HandlerThread(DefaultInstance.INSTANCE.tag, Process.THREAD_PRIORITY_BACKGROUND)
            DefaultInstance.INSTANCE.sensorThread!!.start()
            DefaultInstance.INSTANCE.sensorHandler = Handler(DefaultInstance.INSTANCE.sensorThread!!.looper)
            DefaultInstance.INSTANCE.sensorManager!!.registerListener(
                DefaultInstance.INSTANCE, DefaultInstance.INSTANCE.sensor, SensorManager.SENSOR_DELAY_GAME,
                DefaultInstance.INSTANCE.sensorHandler
            )
        }
    }


    fun navigateOnResult() {
        try {
            val selectedSensorsLiveData = mainViewModel.selectedSensorsLiveData
            if (selectedSensorsLiveData.value != null && selectedSensorsLiveData.value!!.isEmpty()) {
                findNavController().navigate(R.id.successLastFragment)
            } else {
                findNavController().navigate(R.id.calibrationSuccessFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playDirectionVideo(left: Boolean) {
        // Passing true plays R.raw.right and false plays R.raw.left, so the onResume call plays
        // the left clip.
        val logo: Int = if (left) R.raw.right else R.raw.left
        val videoUri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    requireContext().resources.getResourcePackageName(logo)
                        .toString() + '/' +
                    requireContext().resources.getResourceTypeName(logo) + '/' +
                    requireContext().resources.getResourceEntryName(logo)
        )
        val mediaItem = MediaItem.fromUri(videoUri)
        if (player == null)
            player = ExoPlayer.Builder(requireContext()).build()
        binding.animationContainer.playerView.player = player
        // This is the colour shown in the player view until the first video frame is drawn.
        binding.animationContainer.playerView.setShutterBackgroundColor(resources.getColor(R.color.colorBlueDark))
        player!!.setMediaItem(mediaItem)
        player!!.repeatMode = Player.REPEAT_MODE_ALL

        player!!.playWhenReady = true
        player!!.prepare()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calibration_step,
            container,
            false
        )

        viewModel = ViewModelProvider(this)[ClickHandler::class.java]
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

    override fun onPause() {
        super.onPause()

        // The player is released here rather than stopped, so the field is nulled and onResume
        // builds a fresh player through playDirectionVideo.
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        playDirectionVideo(false)
        // Each resume clears the counters and reattaches SensorState's handler before listening
        // starts again.
        SensorState.offset = 0
        SensorState.count = 0
        DefaultInstance.INSTANCE.setCallbackHandler(SensorState.handler)
        DefaultInstance.INSTANCE.startListening()
    }

    override fun onStop() {
        super.onStop()

        // Only read; the value is not used
        SensorState.callback
        try {
            // Any exception from stopListening is printed and swallowed so that onStop always
            // finishes.
            DefaultInstance.INSTANCE.stopListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 0x33 alpha on the light grey D9D9D9 gives a faint track behind the progress arc.
        binding.animationContainer.progressBar.backgroundProgressBarColor = Color.parseColor("#33D9D9D9")
        // The number 5 is passed as a string format argument, not as an Int.
        binding.titleText.text = getString(R.string.calibrating_step_left, 5.toString())
        // Only read; the value is not used
        SensorState.callback
        // Must run before startSensorCalibration, which dereferences
        // DefaultInstance.INSTANCE.sensorManager.
        DefaultInstance.INSTANCE.initSensor(requireContext(), Sensor.TYPE_STEP_DETECTOR)
        // The callback is set after initSensor and before startSensorCalibration registers the
        // listener.
        SensorState.callback = ObjectWrapper(this, 27)
        startSensorCalibration()
        binding.actionButton.setOnClickListener(SwitchClickListener(this, 18))
        // The saved sensor goes through the result kind: the lists, then the next screen.
        viewModel.saveState.observe(viewLifecycleOwner, FunctionObserver(29, DispatchLambda(this, 29)))
        // The two checks share one condition, so the action button is shown just before navigation
        // is tried.
        viewModel.countdown.observe(viewLifecycleOwner) { counter ->
            if (counter <= 0) {
                binding.actionButton.visibility = View.VISIBLE
            }
            if (counter <= 0) {
                navigateOnResult()
            }
        }
    }
}
