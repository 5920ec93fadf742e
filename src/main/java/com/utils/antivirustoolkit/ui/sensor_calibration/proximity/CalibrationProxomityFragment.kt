/*
 * Runs the proximity calibration screen: a looping hand video plays while the DefaultInstance
 * singleton listens to the proximity sensor. The ExoPlayer is built lazily in setupPlayer, stopped
 * on pause, prepared again on resume and released when the view is destroyed. ConfigState receives
 * a listener and is reset when the view is created, and reset again on every resume. Sensor
 * listening stops in onStop. When the view model's countdown reaches zero or below, the skip
 * button becomes visible and navigateOnResult picks the next screen from the activity-wide
 * selected-sensor list.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.proximity

import android.content.ContentResolver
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
import app.adapters.ObjectWrapper
import com.utils.antivirustoolkit.R
import app.ui.binding.AnimationButtonBinding
import app.ui.SwitchClickListener
import app.background.MainViewModel
import proximitycalibration.BaseProximityFragment
import click.ClickHandler
import androidx.room.DispatchLambda
import app.sensors.ui.FunctionObserver
import app.singleton.DefaultInstance
import app.state.ConfigState
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar

class CalibrationProxomityFragment : BaseProximityFragment() {
    lateinit var binding: AnimationButtonBinding
    lateinit var viewModel: ClickHandler
    lateinit var mainViewModel: MainViewModel

    /**
     * Null until setupPlayer builds it, and set back to null in onDestroyView so the next
     * setupPlayer call builds a new one.
     */
    var player: ExoPlayer? = null
    /**
     * Uses the same rule as the other calibration screens: an empty, non-null sensor list means
     * the last success screen. Navigation errors are printed rather than thrown.
     */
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

    fun setupPlayer() {
        val videoUri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    requireContext().resources.getResourcePackageName(R.raw.hand)
                        .toString() + '/' +
                    requireContext().resources.getResourceTypeName(R.raw.hand)
                        .toString() + '/' +
                    requireContext().resources.getResourceEntryName(R.raw.hand)
        )
        val mediaItem = MediaItem.fromUri(videoUri)
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()
        }
        binding.animationContainer.playerView.player = player
        player!!.setMediaItem(mediaItem)
        // Loops the single hand clip for as long as the screen is shown.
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
            R.layout.fragment_calibration_proxomity,
            container,
            false
        )

        viewModel = ViewModelProvider(this)[ClickHandler::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        binding.lifecycleOwner = this

        setLightStatusBar(requireActivity())
        // Pads the top and bottom by the system bar heights so the content is not drawn under the
        // status or navigation bar.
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

        // stop keeps the player object, so the setupPlayer call in onResume can reuse it, and its
        // prepare call is needed to play again.
        player?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A released ExoPlayer cannot be used again, and setupPlayer only builds a new one when
        // the field is null.
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()

        setupPlayer()

        ConfigState.reset()
    }

    override fun onStop() {
        super.onStop()

        // Only read; the value is not used
        ConfigState.listener
        DefaultInstance.INSTANCE.stopListening()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPlayer()
        // Only read; the value is not used
        ConfigState.listener
        // Sets up the proximity sensor in the singleton before the ConfigState listener is
        // installed and reset.
        DefaultInstance.INSTANCE.initSensor(requireContext(), Sensor.TYPE_PROXIMITY)
        ConfigState.listener = ObjectWrapper(this, 24)
        ConfigState.reset()

        binding.skipButton.setOnClickListener(SwitchClickListener(this, 16))
        // The saved sensor goes through the result kind: the lists, then the next screen.
        viewModel.saveState.observe(viewLifecycleOwner, FunctionObserver(27, DispatchLambda(this, 27)))
        // The two checks share one condition, so the skip button is made visible just before
        // navigation is tried.
        viewModel.countdown.observe(viewLifecycleOwner) { counter ->
            if (counter <= 0) {
                binding.skipButton.visibility = View.VISIBLE
            }
            if (counter <= 0) {
                navigateOnResult()
            }
        }
    }
}
