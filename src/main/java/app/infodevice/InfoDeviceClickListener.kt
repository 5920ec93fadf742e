package app.infodevice

import android.view.View
import androidx.navigation.fragment.findNavController
import app.log.DeviceInfoUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_device.InfoDeviceFragment

/**
 * Click router for the device-info fragment's buttons.
 *
 * - `type 0` → back: pop if the dashboard is the previous destination, otherwise the host
 *   activity navigates to it.
 * - `type 1` → [DeviceInfoUtils.copyText] with the fragment's rows.
 * - else     → [DeviceInfoUtils.shareText] with the fragment's rows.
 */
class InfoDeviceClickListener(
    private val fragment: InfoDeviceFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val navController = fragment.findNavController()
                if (navController.previousBackStackEntry?.destination?.id == R.id.dashboardFragment &&
                    navController.popBackStack()) {
                    return
                }
                (fragment.activity as MainActivity).navigateToDashboard()
            }
            1 -> DeviceInfoUtils.copyText(fragment.requireContext(), fragment.infoItems)
            else -> DeviceInfoUtils.shareText(fragment.requireContext(), fragment.infoItems)
        }
    }
}
