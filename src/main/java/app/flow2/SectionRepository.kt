package app.flow2

import com.alnero.speedtest.models.STProvider
import com.alnero.speedtest.models.ServersResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response
import speedtest.api.SpeedTestService
import speedtest.isp.IspCollector

/**
 * The speed-test lists, each read with one request (SectionEmitCoroutine: 0 the client config,
 * 1 the app config, 2 the server list).
 */
class SectionRepository(val speedTestService: SpeedTestService) {

    private suspend fun load(type: Int): Response<ResponseBody> =
        flow<Any?> { SectionEmitCoroutine(this@SectionRepository, type).invoke(this) }.first() as Response<ResponseBody>

    /**
     * The app config holds the servers to test against as a ServersResponse in JSON.
     */
    suspend fun loadPremiumServers(): ServersResponse {
        val response = load(1)
        return Gson().fromJson(response.body()!!.string(), ServersResponse::class.java)
    }

    /**
     * The raw server list, for ServersLoader to parse.
     */
    suspend fun loadServers(): Response<ResponseBody> = load(2)

    /**
     * The client's provider from the client config, or null when the request fails.
     */
    suspend fun loadProvider(): STProvider? {
        val result = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        IspCollector(result, 2).emit(load(0))
        return result.element as STProvider?
    }
}
