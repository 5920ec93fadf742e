/*
 * Collector that turns each emitted Retrofit response into result.element, with a single branch
 * used for every kind. A successful body is parsed with Jsoup, and the first client element's isp
 * (passed twice), lat and lon attributes build the STProvider.
 */
package speedtest.isp

import com.alnero.speedtest.models.STProvider
import org.jsoup.Jsoup

/**
 * Maps a response of the client config into an STProvider (null when the request failed).
 */
class IspCollector(
    val result: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val kind: Int
)  : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(this.kind)
        {
            else ->
            {
                // Any value other than a Response fails this cast.
                val response = value as retrofit2.Response<okhttp3.ResponseBody>
                if (response.isSuccessful) {
                    val body = response.body()?.string()
                    // A body without a client element, including an empty or null body, makes
                    // first()!! throw.
                    val json = Jsoup.parse(body ?: "", "").getElementsByTag("client").first()!!
                    result.element = STProvider(
                        json.attr("isp"),
                        json.attr("isp"),
                        json.attr("lat"),
                        json.attr("lon")
                    )
                } else {
                    result.element = null
                }
            }
        }
    }
}
