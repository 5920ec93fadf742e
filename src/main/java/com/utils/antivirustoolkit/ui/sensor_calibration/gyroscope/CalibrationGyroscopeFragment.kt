/*
 * Runs the gyroscope calibration screen: it loops a bundled video while the shared DefaultInstance
 * listens to the gravity sensor. PlaybackState holds a callback wrapping this fragment and is
 * reset on view creation and again on each resume, so progress restarts whenever the screen
 * returns. The ExoPlayer is built lazily in startVideo, stopped in onPause and released with the
 * view in onDestroyView. Sensor listening stops in onStop. The skip button and the view model's
 * saved result lead on, and navigateNext picks the closing screen.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope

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
import app.calibration.base.CalibrationGyroscopeFragmentBase
import calibrationdata.CalibrationViewModel
import androidx.room.DispatchLambda
import app.adapters.ObjectWrapper
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.sensors.ui.FunctionObserver
import app.singleton.DefaultInstance
import app.state.PlaybackState
import app.ui.binding.AnimationSkipBinding
import com.utils.antivirustoolkit.R

class CalibrationGyroscopeFragment : CalibrationGyroscopeFragmentBase() {

    /**
     * Null before the first startVideo and after onDestroyView; startVideo builds a new player
     * whenever it finds null here.
     */
    private var player: ExoPlayer? = null
    lateinit var viewModel: CalibrationViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: AnimationSkipBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calibration_gyroscope,
            container,
            false
        )
        viewModel = ViewModelProvider(this)[CalibrationViewModel::class.java]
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
        // The sensor type chosen here is TYPE_GRAVITY; DefaultInstance keeps it for the later
        // stopListening in onStop.
        DefaultInstance.INSTANCE.initSensor(requireContext(), Sensor.TYPE_GRAVITY)
        // The callback is set before reset(), so the engine finds this screen from the first
        // reading on: it fills the bar and completes the calibration.
        PlaybackState.callback = ObjectWrapper(this, 25)

        PlaybackState.reset()


        binding.skipButton.setOnClickListener {
            navigateNext()
        }


        // The saved sensor goes through the result kind: the lists, then the next screen.
        viewModel.liveData.observe(viewLifecycleOwner, FunctionObserver(18, DispatchLambda(this, 18)))

    }

    // Shows the final screen when no selected sensors remain
    fun navigateNext() {
        try {
            // As with the other calibration screens, a null list is treated as not empty and leads
            // to calibrationSuccessFragment.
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
        // stop() returns the player to idle without releasing it, so startVideo in onResume can
        // set the media item and prepare it again.
        player?.stop()

    }

    override fun onStop() {
        super.onStop()

        DefaultInstance.INSTANCE.stopListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached from the player before release, so it never holds a released
        // player.
        binding.viewAnimationContainer.playerView.player = null
        player?.release()
        // Cleared so that a view created again gets a fresh player from startVideo.
        player = null
    }

    override fun onResume() {
        super.onResume()
        // Restarts the video stopped in onPause and resets PlaybackState, so calibration progress
        // begins again after any pause.
        startVideo()
        PlaybackState.reset()

    }

    private fun startVideo() {


        val videoUri =
            Uri.parse("android.resource://" + resources.getResourcePackageName(R.raw.wrap) + '/' +
                    resources.getResourceTypeName(R.raw.wrap) + '/' +
                    resources.getResourceEntryName((R.raw.wrap)))
        val mediaItem = MediaItem.fromUri(videoUri)

        // One player is reused across resumes; only after onDestroyView nulls it is a new one
        // built.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()

        }

        binding.viewAnimationContainer.playerView.player = player
        player?.apply {
            setMediaItem(mediaItem)
            // Repeat-all mode loops the single item endlessly, and playWhenReady starts it as soon
            // as prepare has buffered it.
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }
    }
}
