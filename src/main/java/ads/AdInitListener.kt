/*
 * Marks the manager as initialized when the Mobile Ads SDK reports that initialization is
 * complete, then runs the pending task; the status argument is not inspected.
 */
package ads

import app.fileops.DispatchTask
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitListener(
    private val adManager: AdManager,
    private val onReady: DispatchTask
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(it: InitializationStatus) {
        adManager.adsInitialized = true
        onReady.invoke()
    }
}
