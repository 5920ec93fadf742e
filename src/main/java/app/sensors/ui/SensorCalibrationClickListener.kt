/*
 * Serves three buttons of the calibration screen, and type selects which one. Type 0 queues every
 * sensor not marked ok and opens the first one's calibration. Type 1 returns to the dashboard. Any
 * other type ends the first calibration run.
 */
package app.sensors.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import prefs.AppUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment

class SensorCalibrationClickListener(
    val fragment: SensorCalibrationFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Clears the main sensor list before the selection is posted.
                this.fragment.mainViewModel.sensorsLiveData.value = mutableListOf<SensorModel>()
                val list = this.fragment.viewModel.sensors.value
                // Keeps sensors whose isOk is false or null.
                val filteredList = list?.filter { it.isOk != true }?.toMutableList()
                
                filteredList?.forEach { 
                    // Sets null flags to false, so every queued sensor starts as not ok.
                    it.isOk = false 
                }
                
                this.fragment.mainViewModel.selectedSensorsLiveData.value = filteredList
                val firstSensor = filteredList?.firstOrNull()
                // If every sensor is already ok, the selection stays an empty list and the screen
                // does not navigate.
                if (firstSensor != null) {
                    this.fragment.navigateToCalibration(firstSensor)
                }
            }
            1 -> {
                val previousEntry = this.fragment.findNavController().previousBackStackEntry
                val currentDestinationId = previousEntry?.destination?.id
                // Pops back only if the dashboard is directly below this screen. If that pop
                // fails, or another screen is below, MainActivity navigates instead.
                if (currentDestinationId == R.id.dashboardFragment) {
                    if (this.fragment.findNavController().popBackStack()) {
                        return
                    }
                }
                // Assumes the host activity is MainActivity; any other host throws
                // ClassCastException.
                val mainAct = this.fragment.activity as MainActivity
                mainAct.navigateToDashboard()
            }
            else -> {
                this.fragment.mainViewModel.stepLiveData.value = 0
                // Clears the FIRST_CALIBRATION preference after resetting the step, then leaves
                // this screen.
                AppUtils.setBooleanPref(this.fragment.requireContext(), "FIRST_CALIBRATION", false)
                this.fragment.findNavController().popBackStack()
            }
        }
    }
}
