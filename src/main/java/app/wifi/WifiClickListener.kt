/*
 * Click handler for InfoWifiFragment, with kind choosing the action. Kind 0 returns to the
 * dashboard, and kind 1 shares the fragment's info items as text. Any other kind toggles the
 * speed-test scan. Starting a scan sets scanningLiveData to true and loads servers on IO with a
 * ServerResolver as the callback. That resolver then writes the chosen server URL back into the
 * same view model.
 */
package app.wifi

import android.view.View
import app.log.DeviceInfoUtils
import app.state2.ServersLoader
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_wifi.InfoWifiFragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiClickListener(
    val fragment: InfoWifiFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val entry = fragment.findNavController().previousBackStackEntry
                val dest = entry?.destination
                // The back stack is popped only when the previous destination is the dashboard. In
                // every other case, or if the pop fails, MainActivity navigates instead, so the
                // fragment must be hosted by MainActivity for the cast to hold.
                if (dest != null && dest.id == R.id.dashboardFragment) {
                    val popped = fragment.findNavController().popBackStack()
                    if (popped) {
                        return
                    }
                }
                val activity = fragment.activity
                val mainActivity = activity as MainActivity
                mainActivity.navigateToDashboard()
                return
            }
            1 -> {
                val context = fragment.requireContext()
                DeviceInfoUtils.shareText(context, fragment.infoItems)
                return
            }
            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    // viewModelScope runs on the main dispatcher, so LiveData is set directly. A
                    // click during a scan only clears the flag here.
                    val isScanning = viewModel.scanningLiveData.value
                    if (isScanning == true) {
                        viewModel.scanningLiveData.value = false
                        return@launch
                    }

                    viewModel.scanningLiveData.value = true

                    val target = com.google.android.gms.ads.internal.util.client.d().apply {
                        message = "premium"
                    }

                    val callback = ServerResolver(viewModel)

                    // Server loading is moved off the main thread, and ServersLoader receives
                    // target and the resolver.
                    CoroutineScope(Dispatchers.IO).launch {
                        ServersLoader(target, callback).load()
                    }
                }

                return
            }
        }
    }
}
