/*
 * Captures a context, ad format, optional ad request, ad unit id and callback when constructed.
 * When run, it hands them to a new zzbvz and calls zzb with the callback, so the work happens on
 * whichever thread executes this Runnable.
 */
package ads.queryinfo;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.zzbvz;

public final class QueryInfoTask implements Runnable {
    public final Context context;
    public final AdFormat adFormat;
    public final AdRequest adRequest;
    public final String adUnitId;
    public final QueryInfoGenerationCallback callback;

    public QueryInfoTask(Context context, AdFormat adFormat, AdRequest adRequest, String adUnitId, QueryInfoGenerationCallback callback) {
        this.context = context;
        this.adFormat = adFormat;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdRequest adRequest = this.adRequest;
        // A null AdRequest is allowed: it is passed on as a null zzek instead of calling zza() on
        // it.
        zzek internalRequest = adRequest == null ? null : adRequest.zza();
        AdFormat adFormat = this.adFormat;
        Context context = this.context;
        String adUnitId = this.adUnitId;
        new zzbvz(context, adFormat, internalRequest, adUnitId).zzb(callback);
    }
}
