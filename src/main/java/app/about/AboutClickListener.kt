/*
 * Handles clicks on the about screen and picks the action from the integer code given at
 * construction. Each onClick looks up the fragment's navigation controller or string resources
 * afresh instead of caching them.
 */
package app.about

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.about.AboutFragment

class AboutClickListener(val fragment: AboutFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Going back is used only when the dashboard sits directly below this screen, so
                // that dashboard entry is reused instead of a new one being stacked.
                val previousBackStackEntry = fragment.findNavController().previousBackStackEntry
                if (previousBackStackEntry != null &&
                    previousBackStackEntry.destination.id == R.id.dashboardFragment) {
                    val popped = fragment.findNavController().popBackStack()
                    if (popped) return
                }
                (fragment.activity as MainActivity).navigateToDashboard()
            }
            1 -> {
                val url = fragment.getString(R.string.link_privacy_policy)
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            2 -> {
                val url = fragment.getString(R.string.link_terms_of_use)
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            3 -> {
                val url = fragment.getString(R.string.link_trust_look)
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            4 -> {
                fragment.findNavController().navigate(R.id.licenseSdkFragment)
            }
            else -> {
                // Any code other than 0 to 4, negatives included, ends up here.
                fragment.findNavController().navigate(R.id.aboutDataSettingsFragment)
            }
        }
    }
}
