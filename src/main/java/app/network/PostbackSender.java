/*
 * Coroutine body that reports one click id to a postback endpoint with a blocking Retrofit call.
 * invoke creates a fresh instance bound to the same click id. It then runs invokeSuspend directly
 * on the calling thread, and that method has no suspension point.
 */
package app.network;

import com.bumptech.glide.c;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PostbackSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String clickId;
    public PostbackSender(String clickId, Continuation continuation) {
        super(2, continuation);
        this.clickId = clickId;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostbackSender(this.clickId, continuation);
    }
    @Override// kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PostbackSender cs = (PostbackSender) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cs.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c.A(obj);

        // A new Retrofit client is built on every run; the endpoint's absolute path is resolved
        // against this base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://postback.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PostbackApi api = retrofit.create(PostbackApi.class);

        try {
            // execute blocks until the server answers or the call fails. Failures are printed and
            // swallowed here, and an error status does not throw, so neither reaches the caller.
            api.sendPostback(this.clickId).execute().code();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
