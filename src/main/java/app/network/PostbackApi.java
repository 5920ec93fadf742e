/*
 * Retrofit endpoint that issues a GET to /postback with the cid query parameter.
 */
package app.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PostbackApi {
    @GET("/postback")
    Call<Void> sendPostback(@Query("cid") String cid);
}
