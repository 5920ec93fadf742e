package app.wifi

import app.state2.CompletionHandler
import app.state2.SpeedTestState
import app.state2.StateCompletionHandler
import app.tasks.TestPickState
import com.utils.antivirustoolkit.data.models.AppSectionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import speedtest.isp.IspRepository

class WifiInfoCoroutine(
    val owner: WifiInfoViewModel,
    val kind: Int
) {
    /**
     * kind 0 stores the WIFI_INFO section in IspRepository. Kind 1 starts the download test, and
     * any other kind starts the upload test.
     */
    suspend fun run()
    {
        when(this.kind)
        {
            0 ->
            {
                val file =  AppSectionModel("WIFI_INFO", 0, 0L, 0L)
                val data = owner.repository.loadSection(file)
                IspRepository.storeIsp(data)
            }
            1 ->
            {
                // Both tests wait 1.5 s before starting.
                delay(1500L)
                // selectedSsid must already hold the server base url; this throws if it is still
                // null.
                val domain = owner.selectedSsid!!

                val context = SpeedTestState().apply {
                    progressCallback = owner.maxSignalLevel
                    callback = ServerResolver(owner)
                    url = domain
                    // flag is 1 when signalLevelSteps is 1, and 4 for any other step count.
                    flag = if(owner.signalLevelSteps != 1) 4 else 1
                }
                SpeedTestState.isRunning = false

                // The download test is skipped entirely while isPaused is set.
                if (!SpeedTestState.isPaused) {
                    val handler = CompletionHandler(context, 0)
                    CoroutineScope(Dispatchers.IO + handler).launch {
                        TestPickState(context, 4).run()
                    }
                }

            }
            else ->
            {
                delay(1500L)
                val domain = owner.selectedSsid + "upload.php"

                val context = SpeedTestState().apply {
                    progressCallback = owner.maxSignalLevel
                    callback = ServerResolver(owner)
                    url = domain
                    // Upload uses 1, 4 or 10 for one, two or more steps. It launches without
                    // checking isPaused.
                    flag = when (owner.signalLevelSteps) {
                        1 -> 1
                        2 -> 4
                        else -> 10
                    }
                }
                SpeedTestState.isDone = false

                val ctx = StateCompletionHandler(context, 0)

                CoroutineScope(Dispatchers.IO + ctx).launch {
                    TestPickState(context, 5).run()
                }
            }
        }
    }
}
