/*
 * Runs the compass calibration screen: it inflates its layout, pads it for the system bars, and
 * feeds a RotationTracker from the accelerometer and orientation sensor. The tracker lives in
 * SystemUtils.settings and is built in onViewCreated, so onResume and onStop act on whichever
 * tracker the latest view created. Its listeners are registered at UI rate and removed in onStop.
 * The skip button, the tracker's onCalibrated callback and eventLiveData all lead to navigateNext,
 * which picks the closing screen from the activity-wide selected-sensor list.
 */
package com.utils.antivirustoolkit.ui.sensor_calibration.compass

import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.background.MainViewModel
import androidx.room.DispatchLambda
import app.adapters.ObjectWrapper
import app.common.util.SystemUtils
import app.log.getNavigationBarHeight
import app.log.getStatusBarHeight
import app.log.setLightStatusBar
import app.sensors.ui.FunctionObserver
import app.state.RotationTracker
import app.ui.binding.ProgressButtonBinding
import calibration.CompassViewModel
import calibration.InjectableCompassFragment
import com.utils.antivirustoolkit.R

class CalibrationCompassFragment : InjectableCompassFragment() {

    /**
     * Scoped to this fragment and set in onCreateView; because it is lateinit, any read before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CompassViewModel
    /**
     * Scoped to the activity, so its selected-sensor list is the one the other calibration screens
     * also read.
     */
    lateinit var mainViewModel: MainViewModel

    var sensorIndex = 0

    lateinit var binding: ProgressButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it to the container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calibration_compass,
            container,
            false
        )
        viewModel = ViewModelProvider(this)[CompassViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        binding.lifecycleOwner = this
        setLightStatusBar(requireActivity())
        // Top padding equals the status-bar height and bottom padding the navigation-bar height,
        // which keeps content clear of both bars.
        binding.root.setPadding(
            0,
            getStatusBarHeight(requireActivity()),
            0,
            getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // settings is set in onViewCreated, which runs before onResume. Inside apply, this refers
        // to the tracker, so the tracker is the listener that gets registered.
        SystemUtils.settings?.apply {
            val sensorManager = sensorManager
            // A sensor the device lacks comes back null and is skipped, so registration goes ahead
            // with whichever of the two exists.
            accelerometer?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
            orientationSensor?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view replaces the shared tracker and the screen it draws on. Each (angle,
        // progress) goes to g kind 15: needle, bar, and at 95 the save.
        SystemUtils.sharedCache = ObjectWrapper(this, 26)
        SystemUtils.settings = RotationTracker(requireContext()) { angle ->
            androidx.room.g(15).invoke(angle)
        }
        // Invoked by the tracker once the compass is calibrated
        SystemUtils.onCalibrated = {
            navigateNext()
        }
        // The saved sensor goes through the result kind: the lists, then the next screen.
        viewModel.saveState.observe(viewLifecycleOwner, FunctionObserver(14, DispatchLambda(this, 14)))

        SystemUtils.settings?.apply {
            val sensorManager = sensorManager
            accelerometer?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
            orientationSensor?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }

        binding.button.setOnClickListener {

            navigateNext()

        }

        viewModel.eventLiveData.observe(viewLifecycleOwner, FunctionObserver {
            navigateNext()
        })

    }

    /**
     * Calling unregisterListener with only the listener removes it from every sensor it was
     * registered for.
     */
    override fun onStop() {
        super.onStop()
        SystemUtils.settings?.apply {
            sensorManager.unregisterListener(this)
        }
    }

    // Shows the final screen when no selected sensors remain
    fun navigateNext() {
        // findNavController or navigate can throw, for example when the target cannot be reached
        // from the current destination. The exception is printed instead of crashing the app.
        try {
            // A null list counts as not empty. emptyList() leads to successLastFragment, while
            // listOf(x) or null leads to calibrationSuccessFragment.
            if (mainViewModel.selectedSensorsLiveData.value?.isEmpty() == true)
                findNavController().navigate(R.id.successLastFragment)
            else
                findNavController().navigate(R.id.calibrationSuccessFragment)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
