/*
 * Runs a touch-screen calibration screen where the user draws on a drawing view with a thick
 * stroke and then confirms the drawing. The start button clears the drawing and starts calibration
 * in a view model scoped to this fragment. The action button either completes or clears the
 * drawing, and the stop button goes back. Results come back through that view model's LiveData. A
 * true result picks the next screen from the selected-sensor list, which lives in the
 * activity-scoped MainViewModel. The lateinit fields are set in onCreateView, so onViewCreated
 * depends on it having run first.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import app.di.TaggedHolder
import app.dispatch2.SwitchingLambda
import app.sensors.ui.FunctionObserver
import app.ui.binding.SensorControlBaseBinding
import calibration2.CalibrationViewModel
import calibration2.HiltCalibrationFragment
import com.utils.antivirustoolkit.R

class CalibrationTouchScreenFragment : HiltCalibrationFragment() {

    lateinit var viewModel: CalibrationViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: SensorControlBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calibration_touch_screen,
            container,
            false
        )
        // Fragment scope gives each visit its own calibration state, while the activity scope on
        // the next line shares the selected-sensor list with other screens.
        viewModel = ViewModelProvider(this)[CalibrationViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Dark status bar icons on the light background
        val decorView = requireActivity().window.decorView
        // OR keeps every flag already set on the decor view and only adds the light-status-bar
        // flag.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stopButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.startButton.setOnClickListener {
            // Clears earlier strokes so a new run starts from an empty canvas.
            binding.drawingView.reset()
            viewModel.startCalibrating()
        }

        // Uses the system display metrics to turn 64 dp into pixels, truncated by toInt; for
        // example, density 2.75 gives 176 and 1.5 gives 96.
        val density = Resources.getSystem().displayMetrics.density
        val converted = (64 * density).toInt()
        binding.drawingView.setStrokeWidth(converted)
        // The drawing view enables the action button once the drawing is complete.
        binding.drawingView.setListener(TaggedHolder(this, 0))
        binding.actionButton.setOnClickListener {
            // A tap before the drawing is finished discards the drawing, so markCompleted only
            // follows a complete drawing.
            if (binding.drawingView.isDrawingCompleted)
                viewModel.markCompleted()
            else
                binding.drawingView.reset()
        }

        // The saved sensor goes through the result kind: the lists, then the next screen.
        viewModel.saveState.observe(viewLifecycleOwner, FunctionObserver(SwitchingLambda(this, 3)))

        // Only a true result navigates; false leaves the user on this screen.
        viewModel.result.observe(viewLifecycleOwner) {
            if (it) {
                navigateAfterCalibration()
            }
        }
    }

    fun navigateAfterCalibration() {
        try {
            val sensorList = mainViewModel.selectedSensorsLiveData.value
            // Only a non-null empty list leads to the last success screen. A null list or one that
            // still holds sensors goes to calibrationSuccessFragment.
            val nextNavId = if (sensorList != null && sensorList.isEmpty())
                R.id.successLastFragment
            else
                R.id.calibrationSuccessFragment
            findNavController().navigate(nextNavId)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
