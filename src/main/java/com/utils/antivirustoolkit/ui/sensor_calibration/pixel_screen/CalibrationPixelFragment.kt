/*
 * Runs a pixel-screen calibration step that shows three answer buttons and a countdown, then moves
 * on to a success screen. onCreateView inflates the layout, gets a view model scoped to this
 * fragment and one scoped to the activity, and switches the status bar to dark icons.
 * onViewCreated resolves colours, builds and starts the timer from the rainbow colour array, wires
 * the buttons and starts observing the view model. The timer is cancelled on pause and restarted
 * on resume, and a countdown value of zero or below triggers navigateToNextStep.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import app.ui.binding.ChoiceDialogBinding
import app.background.MainViewModel
import app.ui.sensor.BasePixelFragment
import app.ui.sensor.CalibrationClickListener
import androidx.room.DispatchLambda
import app.sensors.ui.FunctionObserver
import app.ui.sensor.OnboardingModel
import app.ui.sensor.ProgressCountDownTimer

class CalibrationPixelFragment : BasePixelFragment() {

    lateinit var binding: ChoiceDialogBinding
    lateinit var viewModel: OnboardingModel
    lateinit var mainViewModel: MainViewModel

    var colorBlack = 0
    var colorWhite = 0
    /**
     * Null until onViewCreated creates it, so the safe calls in onPause and onResume do nothing
     * before then.
     */
    var timer: ProgressCountDownTimer? = null
    /**
     * Goes to successLastFragment only when the activity-wide selected-sensor list is non-null and
     * empty; a null list or one with entries left goes to calibrationSuccessFragment. Navigation
     * exceptions, such as no NavController being attached or the destination being unknown from
     * the current screen, are printed and swallowed, so a late countdown update cannot crash the
     * screen.
     */
    fun navigateToNextStep() {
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calibration_pixel_screen,
            container,
            false
        )

        viewModel = ViewModelProvider(this).get(OnboardingModel::class.java)
        // Scoped to the activity, so the selected-sensor list is shared with the other calibration
        // screens, while OnboardingModel lives only as long as this fragment.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        binding.lifecycleOwner = this

        val decor: View = requireActivity().window.decorView
        // ORs the flag into the current flags so the other system UI flags already set are kept.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated has already started the timer before the first onResume, so here it is
        // cancelled and then started again.
        timer?.cancel()
        timer?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        colorBlack = ContextCompat.getColor(requireContext(), R.color.black)
        colorWhite = ContextCompat.getColor(requireContext(), R.color.white)
        val rainbowColors = resources.getIntArray(R.array.rainbow)
        timer = ProgressCountDownTimer(this, rainbowColors)
        timer!!.start()
        binding.neutralButton.setOnClickListener(CalibrationClickListener(this, 0))
        binding.negativeButton.setOnClickListener(CalibrationClickListener(this, 1))
        binding.positiveButton.setOnClickListener(CalibrationClickListener(this, 2))
        // A re-sent sensor goes through the result kind: the lists, then the next screen.
        viewModel.sensorEvent.observe(viewLifecycleOwner, FunctionObserver(22, DispatchLambda(this, 22)))
        // So does the sensor saved when the countdown ends.
        viewModel.saveState.observe(viewLifecycleOwner, FunctionObserver(22, DispatchLambda(this, 22)))
        // This fires for every emitted value of zero or below, so each such value calls
        // navigateToNextStep again.
        viewModel.countdown.observe(viewLifecycleOwner) { counter ->
            if (counter <= 0) {
                navigateToNextStep()
            }
        }

    }
}
