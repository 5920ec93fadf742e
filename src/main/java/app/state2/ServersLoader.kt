/*
 * Builds a Retrofit client for the speed-test service at baseUrl, wraps it in a SectionRepository
 * and runs one repository load on the IO dispatcher as a flow. A failed load reaches the callback
 * as a ServersResponse with a null provider and an empty list. On the list path, the provider is
 * fetched first. The raw body is then parsed with Jsoup, its server elements are gathered and
 * passed with the provider into the response handed to the callback.
 */
package app.state2

import app.cloud.SectionUtils
import app.flow2.SectionRepository
import app.wifi.ServerResolver
import com.google.android.gms.ads.internal.util.client.d
import com.alnero.speedtest.models.STProvider
import com.alnero.speedtest.models.ServersResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import org.jsoup.Jsoup
import org.jsoup.select.Collector
import org.jsoup.select.Elements
import org.jsoup.select.Evaluator
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import speedtest.api.SpeedTestService

/**
 * This loads a server list from the speed-test service at baseUrl and hands every outcome to the
 * callback.
 */
class ServersLoader(
    private val converter: d,
    private val callback: ServerResolver
) {

    /**
     * Suspends until the chosen flow completes; each call builds a fresh OkHttp client and
     * service, so a new baseUrl applies from the next call.
     */
    suspend fun load() {
        val client = OkHttpClient.Builder().build()
        val service = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SpeedTestService::class.java)

        val repository = SectionRepository(service)

        // The premium source is always taken; the other branches are never reached
        if (converter.message == "premium" || true) {
            // flowOn moves only the repository call onto IO; collect, and so the callback, runs in
            // the caller's context.
            flow { emit(repository.loadPremiumServers()) }
                .flowOn(Dispatchers.IO)
                .catch {
                    // catch sees only upstream exceptions, so an exception thrown by the callback
                    // inside collect is not turned into an empty response here.
                    callback.invoke(ServersResponse(null, ArrayList()))
                }
                .collect { response ->
                    callback.invoke(response)
                }
        } else if (converter.message == "public") {
            // The provider is awaited before the list request starts, so the two requests run one
            // after the other.
            val provider = fetchServers(repository)

            flow { emit(repository.loadServers()) }
                .flowOn(Dispatchers.IO)
                .catch {
                    callback.invoke(ServersResponse(null, ArrayList()))
                }
                .collect { response ->
                    emitServers(provider, response)
                }
        } else {
            val provider = fetchServers(repository)

            flow { emit(repository.loadServers()) }
                .flowOn(Dispatchers.IO)
                .catch {
                    callback.invoke(ServersResponse(null, ArrayList()))
                }
                .collect { response ->
                    emitServers(provider, response)
                }
        }
    }

    private suspend fun fetchServers(
        repository: SectionRepository
    ): STProvider? {
        var provider: STProvider? = null
        // Runs on a new IO scope and is awaited at once; if loadProvider throws, the result is
        // null.
        provider = CoroutineScope(Dispatchers.IO).async {
            flow { emit(repository.loadProvider()) }
                .flowOn(Dispatchers.IO)
                .catch {
                    provider = null
                }
                .collect { provider = it }
            provider
        }.await()

        return provider
    }

    private suspend fun emitServers(
        provider: STProvider?,
        response: Response<ResponseBody>
    ) {
        // Only a successful response can reach the callback; an unsuccessful one returns without
        // calling it.
        if (response.isSuccessful) {
            val body = response.body()
            val jsonString = body?.string()

            // A null body is parsed as an empty string, which yields no server elements and so no
            // callback.
            val tree = Jsoup.parse(jsonString ?: "", "")
            tree.getElementsByTag("client")
            SectionUtils.checkNotEmpty("server")
            val validatedKey = SectionUtils.normalize("server")
            // Collector.collect walks the whole tree, so server elements at any depth are gathered
            // in document order.
            val scopeWithKey = Evaluator.Tag(validatedKey)
            val choiceNode = Elements()
            choiceNode.addAll(Collector.collect(scopeWithKey, tree))

            if (!choiceNode.isEmpty()) {
                val servers = d.parseServerList(converter, choiceNode, provider)
                callback.invoke(ServersResponse(provider, servers))
            }
        } else {
            val error = response.message().toString()
        }
    }

    /**
     * The default reads the system property once, when the companion initializes; setting the
     * property later changes nothing, but assigning baseUrl does.
     */
    companion object {
        /**
         * The speed-test service the lists come from. The system property speedtest.baseUrl
         * points it elsewhere, such as at the local stand-in (speedtest.local.LocalSpeedTestServer).
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("speedtest.baseUrl") ?: "https://www.speedtest.net/"
    }
}
