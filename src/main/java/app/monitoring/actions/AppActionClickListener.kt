/*
 * Turns taps on the app-monitoring details screen into actions chosen by the integer code given at
 * construction: codes 0 and 1 both open the app's system settings, 2 starts uninstalling it, and
 * any other code pops the navigation back stack. Every action reads the fragment's app data and
 * manager when the tap happens, not when the listener is built.
 */
package app.monitoring.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.ui.apps_monitoring.details.AppsMonitoringDetailsFragment

class AppActionClickListener(
    private val fragment: AppsMonitoringDetailsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> fragment.appManager.openAppSettings(
                fragment.appData.packageName ?: ""
            )

            1 -> fragment.appManager.openAppSettings(
                fragment.appData.packageName ?: ""
            )

            2 -> {
                // Only reads the property so that an uninitialized app manager fails here
                fragment.appManager
                uninstallApp(fragment.appData.packageName ?: "")
            }

            else -> fragment.findNavController().popBackStack()
        }
    }

    private fun uninstallApp(packageName: String) {
        val activity = fragment.requireActivity()
        val intent = Intent(Intent.ACTION_DELETE).apply {
            data = Uri.parse("package:$packageName")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Request code 123 identifies the uninstall result when the activity gets it back in
        // onActivityResult.
        activity.startActivityForResult(intent, 123)
    }
}
