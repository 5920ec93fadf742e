/*
 * Suspend steps run for WifiInfoViewModel, with kind choosing one. Kind 0 drives a flow that hands
 * the WIFI_INFO section model to RepositoryFlow with the view model's repository. The speed-test
 * kinds wait 1.5 s, build a SpeedTester from selectedSsid, maxSignalLevel and signalLevelSteps,
 * reset a static SpeedTester flag and launch ScanCoroutine on IO under a completion handler.
 * ScanCoroutine gets mode 4 for download and 5 for upload. selectedSsid has to be set, as
 * ServerResolver does, before kind 1 runs.
 */
package app.wifi

import app.state2.CompletionHandler
import antivirus.result.ui.ScanCoroutine
import app.component.RepositoryFlow
import app.state2.StateCompletionHandler
import com.utils.antivirustoolkit.data.models.AppSectionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import speedtest.SpeedTester

class WifiInfoCoroutine(
    val owner: WifiInfoViewModel,
    val kind: Int
) {
    /**
     * kind 0 stores the WIFI_INFO section in the repository. Kind 1 starts the download test, and
     * any other kind starts the upload test.
     */
    suspend fun run()
    {
        when(this.kind)
        {
            0 ->
            {
                val file =  AppSectionModel("WIFI_INFO", 0, 0L, 0L)
                // The terminal collect has no action, so it only makes the flow body run; any
                // emitted values are dropped.
                flow<Any?> { RepositoryFlow(owner.repository, file, 0).invoke(this) }.collect()
            }
            1 ->
            {
                delay(1500L)
                // The !! throws if no server URL has been stored yet.
                val domain = owner.selectedSsid!!

                val context = SpeedTester().apply {
                    maxDuration = owner.maxSignalLevel
                    listener = ServerResolver(owner)
                    url = domain
                    // threadCount is 1 when signalLevelSteps is 1, and 4 for any other step count.
                    threadCount = if(owner.signalLevelSteps != 1) 4 else 1
                }
                // The flag is static, so resetting it affects every SpeedTester.
                SpeedTester.downloadStopped = false

                // While SpeedTester.isPaused is set, no download is launched.
                if (!SpeedTester.isPaused) {
                    val handler = CompletionHandler(context, 0)
                    CoroutineScope(Dispatchers.IO + handler).launch {
                        ScanCoroutine(context, 4).invoke(this)
                    }
                }

            }
            else ->
            {
                delay(1500L)
                val domain = owner.selectedSsid + "upload.php"

                val context = SpeedTester().apply {
                    maxDuration = owner.maxSignalLevel
                    listener = ServerResolver(owner)
                    url = domain
                    // The upload uses 1, 4 or 10 threads, where the download uses only 1 or 4.
                    threadCount = when (owner.signalLevelSteps) {
                        1 -> 1
                        2 -> 4
                        else -> 10
                    }
                }
                SpeedTester.uploadFinished = false

                val ctx = StateCompletionHandler(context, 0)

                CoroutineScope(Dispatchers.IO + ctx).launch {
                    ScanCoroutine(context, 5).invoke(this)
                }
            }
        }
    }
}
