/*
 * Adapts a zzib to AbstractMeasurement by sending most calls to the zzli it exposes through zzj(),
 * which is captured once at construction. Four calls (zzl, zzm, zzn, zzp) go back through zzib to
 * reach other components or its clock. The typed getters and zzx read the same five zzli
 * accessors, so both paths give the same values.
 */
package measurement.bridge;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzpk;

import java.util.List;
import java.util.Map;

public final class AppMeasurementWrapper extends AbstractMeasurement {

    public final zzib measurementApi;
    public final zzli internalApi;

    /**
     * Rejects a null zzib at once; internalApi is fetched only here, so later calls reuse that
     * object, except zzp.
     */
    public AppMeasurementWrapper(zzib measurementApi) {
        Preconditions.checkNotNull(measurementApi);
        this.measurementApi = measurementApi;
        this.internalApi = measurementApi.zzj();
    }

    /**
     * Copies zzO(flag) into an ArrayMap presized to the list length and keyed by each entry's zzb;
     * entries whose zza() is null are dropped, and a later duplicate key overwrites an earlier
     * one.
     */
    @Override
    public final Map getUserProperties(boolean flag) {
        List properties = this.internalApi.zzO(flag);
        ArrayMap arrayMap = new ArrayMap(properties.size());
        for (zzpk property : (List<zzpk>) properties) {
            Object value = property.zza();
            if (value != null) {
                arrayMap.put(property.zzb, value);
            }
        }
        return arrayMap;
    }

    @Override
    public final Boolean getBooleanValue() {
        return this.internalApi.zzi();
    }

    @Override
    public final Integer getIntegerValue() {
        return this.internalApi.zzl();
    }

    @Override
    public final String getStringValue() {
        return this.internalApi.zzj();
    }

    @Override
    public final Long getLongValue() {
        return this.internalApi.zzk();
    }

    @Override
    public final Double getDoubleValue() {
        return this.internalApi.zzm();
    }

    @Override
    public final void zza(String source, String name, Bundle bundle) {
        this.internalApi.zzB(source, name, bundle);
    }

    /**
     * Passes the fixed flags true and false to zzC along with the caller's timestamp.
     */
    @Override
    public final void zzb(String source, String name, Bundle bundle, long timestamp) {
        this.internalApi.zzC(source, name, bundle, true, false, timestamp);
    }

    @Override
    public final Map zzd(String source, String name, boolean flag) {
        return this.internalApi.zzP(source, name, flag);
    }

    @Override
    public final void zze(zzjo listener) {
        this.internalApi.zzV(listener);
    }

    @Override
    public final void zzf(zzjp interceptor) {
        this.internalApi.zzW(interceptor);
    }

    @Override
    public final void zzg(zzjp interceptor) {
        this.internalApi.zzX(interceptor);
    }

    @Override
    public final String zzh() {
        return this.internalApi.zzad();
    }

    @Override
    public final String zzi() {
        return this.internalApi.zzae();
    }

    @Override
    public final String zzj() {
        return this.internalApi.zzQ();
    }

    @Override
    public final String zzk() {
        return this.internalApi.zzQ();
    }

    @Override
    public final long zzl() {
        return this.measurementApi.zzk().zzd();
    }

    /**
     * Stamps the call with the elapsedRealtime() read from zzaZ() just before handing it to
     * zzw().zza; zzn does the same through zzb.
     */
    @Override
    public final void zzm(String name) {
        this.measurementApi.zzw().zza(name, this.measurementApi.zzaZ().elapsedRealtime());
    }

    @Override
    public final void zzn(String name) {
        this.measurementApi.zzw().zzb(name, this.measurementApi.zzaZ().elapsedRealtime());
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.internalApi.zzZ(bundle);
    }

    /**
     * Fetches zzj() from measurementApi again instead of using the cached internalApi.
     */
    @Override
    public final void zzp(String source, String name, Bundle bundle) {
        this.measurementApi.zzj().zzab(source, name, bundle);
    }

    @Override
    public final List zzq(String source, String name) {
        return this.internalApi.zzac(source, name);
    }

    /**
     * Calls zzY for its side effect and returns the constant 25 whatever the name.
     */
    @Override
    public final int zzr(String name) {
        this.internalApi.zzY(name);
        return 25;
    }

    // 0: String, 1: Long, 2: Double, 3: Integer, anything else: Boolean
    @Override
    public final Object zzx(int type) {
        zzli api = this.internalApi;
        if (type == 0) {
            return api.zzj();
        }
        if (type == 1) {
            return api.zzk();
        }
        if (type != 2) {
            return type != 3 ? api.zzi() : api.zzl();
        }
        return api.zzm();
    }
}
