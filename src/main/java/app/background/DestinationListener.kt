/*
 * Reports each navigation change as a screen_view analytics event and publishes the destination
 * label and its section name to the activity's view model. The analytics instance is created on
 * the first change and then kept on the activity for later events.
 */
package app.background

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.ui.MainActivity

class DestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {
    /**
     * The label is converted with toString(), so a destination without one is logged as "null".
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (activity.firebaseAnalytics == null) {
            activity.firebaseAnalytics = Firebase.analytics
        }
        activity.firebaseAnalytics?.apply {
            val bundle = ParametersBuilder().apply {
                param("screen_name", destination.label.toString())
                param("screen_class", "MainActivity")
            }.bundle
            logEvent("screen_view", bundle)
        }
        try {
            activity.viewModel.messageLiveData.value = destination.label.toString()
            // Labels with no matching section give "UNKNOWN".
            activity.viewModel.titleLiveData.value = MainActivity.sectionFromName(destination.label.toString())?.toString() ?: "UNKNOWN"
        } catch (e: Exception) {
            // If either assignment throws, both values are reset to null, so they are left cleared
            // together and not half updated.
            activity.viewModel.messageLiveData.value = null
            activity.viewModel.titleLiveData.value = null
            e.printStackTrace()
        }
    }
}
