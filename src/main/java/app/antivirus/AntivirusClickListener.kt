/*
 * Handles a click on the antivirus screen, picking its behaviour from the action number fixed at
 * construction: 0 goes back to the dashboard, 1 opens the progress screen with mode "deep", and
 * any other value opens it with mode "fast".
 */
package app.antivirus

import android.view.View
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.antivirus.AntivirusFragment

class AntivirusClickListener(
    private val fragment: AntivirusFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Popping back is preferred when the dashboard sits directly below, so no second
                // dashboard copy lands on the back stack.
                val previousDestination =
                    fragment.findNavController().previousBackStackEntry?.destination
                if (previousDestination?.id == R.id.dashboardFragment) {
                    // popBackStack returns false when nothing was popped, and control then falls
                    // through to the activity's own dashboard navigation.
                    if (fragment.findNavController().popBackStack()) {
                        return
                    }
                }
                (fragment.activity as MainActivity).navigateToDashboard()
            }

            1 -> fragment.navigateToProgress("deep")
            else -> fragment.navigateToProgress("fast")
        }
    }
}
