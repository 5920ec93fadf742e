/*
 * Declares three Retrofit GET endpoints as Kotlin suspend functions, each giving the raw
 * Response<ResponseBody> for callers to parse; paths are relative to the Retrofit base URL.
 */
package speedtest.api;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;

public interface SpeedTestService {
    @GET("speedtest-servers-static.php")
    Object getSpeedTestServers(Continuation<? super Response<ResponseBody>> continuation);

    @GET("api/android/config.php")
    Object getAppConfig(Continuation<? super Response<ResponseBody>> continuation);

    @GET("speedtest-config.php")
    Object getSpeedTestConfig(Continuation<? super Response<ResponseBody>> continuation);
}
