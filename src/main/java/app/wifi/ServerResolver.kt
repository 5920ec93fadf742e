package app.wifi

import androidx.lifecycle.viewModelScope
import app.ping.PingRequest
import app.background.BackgroundTask
import app.state2.CompletionHandler
import app.state2.SessionState
import com.alnero.speedtest.models.ServersResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServerResolver(@JvmField val viewModel: WifiInfoViewModel) {
    fun invoke(response: ServersResponse)
    {
        // A null or empty server list leaves url empty.
        val server = response.servers?.getOrNull(0)
        val url = server?.url ?: ""
        viewModel.selectedSsid = url
        val parts = url.split("/")

        viewModel.selectedSsid = url.replace(parts[parts.size - 1], "")

        response.toString()

        viewModel.viewModelScope.launch {
            viewModel.errorLiveData.postValue(true)

            // Continuing the example, the part after "//" is "host:8080/speedtest/", and the part
            // before ":" is "host".
            val domain = viewModel.selectedSsid
                ?.split("//")
                ?.getOrNull(1)
                ?.split(":")
                ?.getOrNull(0)
                ?: "www.google.com"

            val ctx = PingRequest(domain).apply {
                owner = ServerResolver(viewModel)
            }

            val session = SessionState(ctx)
            val headHandler = CompletionHandler(session)
            // The task runs on IO with headHandler added to its coroutine context.
            CoroutineScope(Dispatchers.IO + headHandler).launch { BackgroundTask(4, session).run() }
        }
    }
}
