/*
 * Handles toolbar clicks by action code: 2 opens the sort dialog, 1 the permission filter dialog,
 * 0 clears the filter, and any other code navigates back. Both dialogs report through
 * AppsMonitorCallback, with action 0 for sorting and 3 for filtering.
 */
package app.monitoring.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import app.filter.FilterDialog
import app.filter.SortDialog

class ToolbarClickListener(private val fragment: AppsMonitoringFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            2 -> {
                // sortOrder starts at AZ in AppsViewModel, so the !! holds unless null is stored
                // later.
                val ss = fragment.viewModel.sortOrder.value!!
                val callback = AppsMonitorCallback(fragment, 0)
                SortDialog(ss, callback).show(fragment.childFragmentManager, "SortByFragment")
            }
            1 -> {
                val list = fragment.viewModel.appList.value
                val callback = AppsMonitorCallback(fragment, 3)
                FilterDialog(list?.toMutableList(), callback).show(fragment.childFragmentManager, "PermissionFragment")
            }
            0 -> {
                // An empty filter list is what AppsMonitorCallback's title logic shows as "All".
                fragment.viewModel.appList.value = ArrayList()
            }
            else -> {
                // Pops back only when the previous entry is the dashboard; with no previous entry,
                // another destination, or a failed pop, the activity navigates to the dashboard
                // directly.
                val navBackStackEntry = fragment.findNavController().previousBackStackEntry
                var backToMain = true
                if (navBackStackEntry != null) {
                    val nd = navBackStackEntry.destination
                    if (nd != null) {
                        if (nd.id == R.id.dashboardFragment) {
                            backToMain = !fragment.findNavController().popBackStack()
                        }
                    }
                }
                if (backToMain) (fragment.activity as MainActivity).navigateToDashboard()
            }
        }
    }
}
