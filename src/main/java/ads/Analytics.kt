/*
 * Sends analytics events as JSON POST requests from one shared object. init stores the application
 * context and reads the endpoint from resources. trackEvent builds the payload on the caller's
 * thread, then hands the HTTP post to an IO coroutine scope; its SupervisorJob keeps one failed
 * send from cancelling the others. commonParams and sessionId are shared by every event.
 */
package ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.utils.antivirustoolkit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.UUID

object Analytics {
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * appContext and cfg are assigned by init before the first trackEvent call; cfg is read inside
     * the coroutine when the request is built.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var appContext: Context
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    lateinit var cfg: AnalyticsConfig

    private val httpClient by lazy {
        OkHttpClient()
    }

    /**
     * Takes the endpoint from the analytics_endpoint setting; with an empty one nothing is sent.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        cfg = AnalyticsConfig(context.getString(R.string.analytics_endpoint), emptyMap())
    }

    @Volatile
    var sessionId: String = ""
    
    val commonParams = mutableMapOf<String, String>()
    
    fun trackEvent(event: String, params: Map<String, Any?>) {
        val json = JSONObject().apply {
            put("event_name", event)
            // An empty sessionId gives each event its own random id, so events are grouped only
            // after sessionId is set.
            put("session_id", sessionId.ifEmpty { UUID.randomUUID().toString() })
            put("platform", "android")
            // The value is formatted as versionName (versionCode), for example 2.1 (45). Any
            // exception here, including appContext not yet being set, yields unknown.
            put("app_version", try {
                val pm = appContext.packageManager
                val pi = pm.getPackageInfo(appContext.packageName, 0)
                "${pi.versionName ?: "0"} (${pi.versionCode})"
            } catch (exception: Exception) {
                "unknown"
            })
            put("params", JSONObject().apply {
                // Common params go in first, so a per-call param with the same key replaces it.
                // Per-call values are turned into strings, and null becomes an empty string.
                commonParams.forEach { (key, value) -> put(key, value) }
                params.forEach { (key, value) -> put(key, value?.toString() ?: "") }
            })
            put("event_time", System.currentTimeMillis())
        }

        // Without init, or with an empty endpoint, the payload is built and then dropped.
        if (!::cfg.isInitialized || cfg.endpointUrl.isEmpty()) return
        scope.launch {
            val body = json.toString().toRequestBody(jsonMediaType)
            val request = Request.Builder()
                .url(cfg.endpointUrl)
                .apply { cfg.headers.forEach { (key, value) -> addHeader(key, value) } }
                .post(body)
                .build()

            // Failures are only logged. On success the response is closed to release its
            // connection.
            runCatching { httpClient.newCall(request).execute() }
                .onSuccess { response ->
                    if (!response.isSuccessful) {
                        response.code
                    }
                    response.close()
                }
                .onFailure { error ->
                    Log.e("Analytics", "Send failed for event=${event}: ${error.message}", error)
                }
        }
    }
}
