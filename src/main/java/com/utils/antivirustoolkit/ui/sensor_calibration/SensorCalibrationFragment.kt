/*
 * Lists the active sensors, tracks how many still await calibration and sends the user on to the
 * calibration screen for each sensor. The fragment's CalibrationViewModel supplies the sensors
 * that remain selected. Each update reorders activeSensors with inCalibrate, rebuilds the pages
 * through setupFragments, shows a hint with the count still left and scrolls the strip toward the
 * last active sensor. With forceCalibrate set, updates act only once nothing is left, and the
 * primary button goes home instead of to the success screen. A first-run flag in the
 * settings_toolkit_av preferences decides whether the help view or the hint view shows.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.view.marginStart
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentBinding
import calibration.BaseSensorFragment
import app.sensors.ui.CalibrationViewModel
import app.sensors.ui.SensorItemCallback
import app.sensors.ui.FunctionObserver
import app.sensors.ui.SensorCalibrationClickListener
import androidx.room.DispatchLambda
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import app.background.MainViewModel
import app.sensors.SensorType
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar

class SensorCalibrationFragment : BaseSensorFragment(), SensorItemCallback {

    lateinit var viewModel: CalibrationViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var binding: FragmentBinding
    var forceCalibrate = false

    /**
     * Navigates only while this fragment is the current destination, so a repeated call after
     * leaving does not fire an action that the new destination lacks. SensorType.valueOf throws
     * for a sensor string that matches no entry.
     */
    override fun navigateToCalibration(sensorModel: SensorModel) {
        if (findNavController().currentDestination?.id == R.id.sensorCalibrationFragment) {
            when (SensorType.valueOf(sensorModel.sensor)) {

                SensorType.ACCELEROMETER -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationAccelerometerFragment)
                SensorType.GYROSCOPE -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationGyroscopeFragment)
                SensorType.COMPASS -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationCompassFragment)
                SensorType.LIGHT -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibartionLightFragment)
                SensorType.PROXIMITY -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationProxomityFragment)
                SensorType.TOUCH_SCREEN -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationTouchScreenFragment)
                SensorType.PIXEL_SCREEN -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationPixelFragment)
                SensorType.STEP -> findNavController().navigate(R.id.action_sensorCalibrationFragment_to_calibrationStepFragment)
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sensor_calibration,
            container,
            false
        )
        // CalibrationViewModel is scoped to this fragment, while MainViewModel comes from the
        // activity, so its selected-sensor state is shared with the calibration screens.
        viewModel = ViewModelProvider(this)[CalibrationViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this

        // A missing arguments bundle and a missing key both mean false.
        forceCalibrate = arguments?.getBoolean("forceCalibrate", false) ?: false
        setLightStatusBar(requireActivity())
        // The top and bottom padding match the status bar and navigation bar heights, which keeps
        // the content clear of both bars.
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val mPrefs =
                requireContext().getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE)
        // FIRST_CALIBRATION defaults to true, and the two views always take opposite visibilities:
        // on a first run only helpView shows, and afterwards only hintView.
        binding.hintView.visibility =
            if (mPrefs.getBoolean("FIRST_CALIBRATION", true)) View.GONE else View.VISIBLE
        binding.helpView.visibility =
            if (!mPrefs.getBoolean("FIRST_CALIBRATION", true)) View.GONE else View.VISIBLE

        val selectedSensorsObserver: Observer<List<SensorModel>> =
            Observer { selectedSensors ->

                if (!forceCalibrate) {
                    // sortedBy is stable, so sensors with equal inCalibrate keys keep their
                    // activeSensors order.
                    val allSensors = ArrayList(activeSensors)
                    val sorted: List<SensorModel> =
                        allSensors.sortedBy { inCalibrate(it.sensor, selectedSensors) }
                    if (allSensors.isNotEmpty()) binding.secondFragment.visibility = View.VISIBLE
                    setupFragments(sorted)
                    if (allSensors.isNotEmpty() && allSensors.size > 1) {
                        // Six is counted per sensor. With 4 active and 1 selected, the hint shows
                        // 4*6 - 1*6 = 18. If the last active sensor sorts to index 3, position is
                        // 3*6 - 6 = 12, and the strip scrolls to 12 times the text container's
                        // start margin.
                        if (allSensors.size * 6 - selectedSensors.size * 6 != 0) {
                            val position: Int =
                                sorted.indexOf(allSensors[allSensors.size - 1]) * 6 - selectedSensors.size * 6
                            // Posted to the hint view's queue, so the text and the scroll run on a
                            // later main-thread pass, after this observer has returned.
                            binding.hintText.post {
                                actionText(
                                    getString(
                                        R.string.toast_more_calibration,
                                        (allSensors.size * 6 - selectedSensors.size * 6).toString()
                                    )
                                )
                                val container: HorizontalScrollView =
                                    binding.horizontalScrollView
                                container.smoothScrollTo(binding.textContainer.marginStart * position, 0)
                            }
                        } else {
                            // Equal counts leave nothing to report, so the completion text shows
                            // instead.
                            binding.hintText.post {
                                actionText(getString(R.string.toast_complete_calibration))
                            }
                        }
                    } else {
                        // With zero or one active sensor the count is skipped, and the completion
                        // text shows.
                        binding.hintText.post {
                            actionText(getString(R.string.toast_complete_calibration))
                        }
                    }
                } else if (selectedSensors.isEmpty()) {
                    // In force mode the list is not rebuilt; once no selected sensors remain, the
                    // flow goes straight to success.
                    navigateToSuccess()
                }
            }

        viewModel.calibrationLiveData.observe(viewLifecycleOwner, selectedSensorsObserver)

        // The list of sensors (DispatchLambda kind 7); the calibrate button starts every sensor
        // not yet fixed.
        viewModel.sensorsLiveData.observe(viewLifecycleOwner, FunctionObserver(7, DispatchLambda(this, 7)))
        binding.button.setOnClickListener(SensorCalibrationClickListener(this, 0))

        binding.primaryButton.setOnClickListener {
            // Without any active sensor, the button only asks for one to be turned on.
            if (activeSensors.isEmpty()) {
                binding.hintText.text = getString(R.string.text_activate_sensor)
            } else {
                if (!forceCalibrate)
                    navigateToSuccess()
                else
                    navigateToHome()
            }
        }
        binding.hintView.setOnClickListener {
            actionText(getString(R.string.toast_calibration_hint_text))
        }
        // Dismissing the help switches at once to the view state of later runs, shows the hint
        // text and passes false to saveFirstHelp.
        binding.helpView.setOnClickListener {
            binding.helpView.visibility = View.GONE
            binding.hintView.visibility = View.VISIBLE
            actionText(getString(R.string.toast_calibration_hint_text))
            saveFirstHelp(false)
        }

    }
}
