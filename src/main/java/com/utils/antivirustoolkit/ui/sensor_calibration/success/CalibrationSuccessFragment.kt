/*
 * Shows the screen after a sensor calibration succeeds. onCreateView inflates the layout, fills
 * the fragment-scoped CalibrationViewModel from the activity-scoped MainViewModel and pads the
 * root for the system bars. onViewCreated then wires the next button, scales the success icon
 * down, slides and fades in the next controls, and binds an ad. The binding and both view models
 * are lateinit, so onCreateView must run before onViewCreated reads them.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.LottieCardBaseBinding
import ui.calibration.CalibrationViewModel
import ui.calibration.HiltCalibrationFragment
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import app.fileops.DispatchRunnable
import app.ui.SwitchClickListener
import app.background.MainViewModel
import app.sensors.SensorType
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar

class CalibrationSuccessFragment: HiltCalibrationFragment() {

    lateinit var viewModel: CalibrationViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: LottieCardBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calibration_success, container, false)

        // Scoped to this fragment, so each fragment instance gets its own; MainViewModel is scoped
        // to the activity, so it outlives this fragment and supplies the sensor lists read below.
        viewModel = ViewModelProvider(this).get(CalibrationViewModel::class.java)

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Most recently fixed sensor, or a default accelerometer entry
        viewModel.state.value = mainViewModel.sensorsLiveData.value?.maxByOrNull { it.lastFixed ?: 0L } ?: SensorModel(SensorType.ACCELEROMETER.name, true, 0L, 0L)
        // As with state above, where a null lastFixed counts as 0 (times 0, null and 5 pick the
        // entry with 5), a null or empty selection falls back to a default accelerometer model.
        viewModel.messages.value = mainViewModel.selectedSensorsLiveData.value?.firstOrNull() ?: SensorModel(SensorType.ACCELEROMETER.name, true, 0L, 0L)

        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.lifecycleOwner = this
        binding.item = viewModel

        setLightStatusBar(requireActivity())
        // Top and bottom padding match the status and navigation bar heights so content stays
        // clear of them; horizontal padding is set to 0.
        binding.root.setPadding(0, getStatusBarHeight(requireActivity()), 0, getNavigationBarHeight(requireActivity()))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nextButton.setOnClickListener(SwitchClickListener(this, 19))

        // The icon starts at 150% and shrinks to full size from 500 to 1200 ms; the end action
        // runs once it finishes.
        binding.iconSuccess.run {

            scaleX = 1.5f
            scaleY = 1.5f

            animate().apply {

                scaleY(1f)
                scaleX(1f)

                duration = 700;
                startDelay = 500;

            }.withEndAction(app.dispatch.DispatchRunnable(this@CalibrationSuccessFragment, 10)).start()
        }

        // Both run from 1000 to 1700 ms, overlapping the end of the icon animation.
        fadeIn(binding.nextRote)
        fadeIn(binding.nextButton)

        // The cast throws if the host is not MainActivity; the exception is caught and printed, so
        // the screen still works without the ad.
        try {
            (activity as MainActivity).bindAdView(viewLifecycleOwner, binding.nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hides the view 1000 px below its place, then slides it up while raising alpha to 1 over 700
     * ms after a 1000 ms delay.
     */
    private fun fadeIn(view: View) {

        view.run {

            alpha = 0f
            translationY = 1000f

            animate().apply {

                translationY(0f)
                alpha(1f)

                duration = 700;
                startDelay = 1000;

            }.withEndAction(DispatchRunnable(3)).start()
        }
    }
}
