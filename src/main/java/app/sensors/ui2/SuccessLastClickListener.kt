/*
 * Handles the SuccessLastFragment buttons, choosing the behaviour by action. Action 0 leaves the
 * screen and uses the FIRST_CALIBRATION preference, which defaults to true, to choose between the
 * dashboard and the calibration screen. Action 1 clears that flag and then triggers the done
 * button. Any other action reopens calibration with forceCalibrate set.
 */
package app.sensors.ui2

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import prefs.AppUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.sensor_calibration.success_last.SuccessLastFragment

class SuccessLastClickListener(val fragment: SuccessLastFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                //navigate from last success screen
                if (AppUtils.getBooleanPrefOrDefault(fragment.requireContext(), "FIRST_CALIBRATION", true)) {
                    // The step is reset and the flag cleared before going to the dashboard, so
                    // later runs of action 0 go to the calibration screen.
                    fragment.mainViewModel.stepLiveData.value = 0
                    AppUtils.setBooleanPref(
                        fragment.requireContext(),
                        "FIRST_CALIBRATION",
                        false
                    )//will make it false
                    fragment.findNavController()
                        .navigate(R.id.action_successLastFragment_to_dashboardFragment)
                } else {
                    fragment.findNavController()
                        .navigate(R.id.action_successLastFragment_to_sensorCalibrationFragment)
                }
            }

            1 -> {
                AppUtils.setBooleanPref(
                    fragment.requireContext(),
                    "FIRST_CALIBRATION",
                    false
                )//will make it false
                // The flag is cleared before this click, so the done button's handler reads it as
                // false.
                fragment.binding.doneButton.callOnClick()
            }

            else -> {
                val bundle = Bundle()
                // The calibration screen receives forceCalibrate = true in its arguments.
                bundle.putBoolean("forceCalibrate", true)
                fragment.findNavController()
                    .navigate(R.id.action_successLastFragment_to_sensorCalibrationFragment, bundle)
            }
        }
    }


}
