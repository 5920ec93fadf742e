package speedtest.isp

import com.alnero.speedtest.models.STProvider
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Kinds 0 and 1 keep the first emitted value and abort the flow. Other kinds map a response into
 * an STProvider.
 */
class IspCollector(
    val result: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val kind: Int
)  : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(this.kind)
        {
            0,1 ->
            {
                result.element = value
                // Aborting right after the store makes the first value the only one ever kept.
                throw AbortFlowException(this)
            }
            else ->
            {
                val response = value as retrofit2.Response<okhttp3.ResponseBody>
                if (response.isSuccessful) {
                    val body = response.body()?.string()
                    val json = com.google.android.gms.ads.mediation.customevent.a_2.l().f(body, "").getObject("client")
                    // "isp" fills both of the first two arguments.
                    result.element = STProvider(
                        json.getString("isp"),
                        json.getString("isp"),
                        json.getString("lat"),
                        json.getString("lon")
                    )
                } else {
                    result.element = null
                }
            }
        }
    }
}
