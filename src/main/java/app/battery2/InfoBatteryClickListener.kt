package app.battery2

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.log.DeviceInfoUtils
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_battery.InfoBatteryFragment

/**
 * Click router for the info-battery fragment's buttons.
 *
 * - `type 0` → [DeviceInfoUtils.shareText] with the fragment's items.
 * - `type 1` → [DeviceInfoUtils.copyText] with the fragment's items.
 * - `type 2` → launch the system "Battery use" screen
 *   (`android.intent.action.POWER_USAGE_SUMMARY`).
 * - else      → pop back if the previous destination is the dashboard,
 *               otherwise let the host activity navigate to it.
 *
 * @param fragment The owning fragment; its context and items are read at
 *                 click time.
 * @param type Discriminator listed above.
 */
class InfoBatteryClickListener(
    private val fragment: InfoBatteryFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // requireContext throws if the fragment is no longer attached.
            0 -> DeviceInfoUtils.shareText(fragment.requireContext(), fragment.items)
            1 -> DeviceInfoUtils.copyText(fragment.requireContext(), fragment.items)
            2 -> fragment.startActivity(Intent("android.intent.action.POWER_USAGE_SUMMARY"))
            else -> {
                val navController = fragment.findNavController()
                val previousEntry = navController.previousBackStackEntry
                // With no previous entry the id is null, which never equals the dashboard id.
                val previousId = previousEntry?.destination?.id
                // The pop is tried only when the dashboard is directly below. If it fails, or
                // another destination is below, the activity navigates instead.
                if (previousId == R.id.dashboardFragment &&
                    navController.popBackStack()) {
                    // popBackStack handles the transition; just return.
                    return
                }
                // Throws if the fragment has no activity or its host is not MainActivity.
                val hostActivity = fragment.activity as MainActivity
                hostActivity.navigateToDashboard()
            }
        }
    }
}
