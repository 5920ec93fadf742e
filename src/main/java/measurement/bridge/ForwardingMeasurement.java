/*
 * Wraps any zzlj and passes each interface call through unchanged, adding only the
 * AbstractMeasurement conveniences. The typed getters ask the delegate's zzx(int) for a code and
 * cast the Object it returns to the expected boxed type, and getUserProperties calls zzd with null
 * source and name. When the delegate is an AppMeasurementWrapper, each code reaches the same
 * accessor that class's own getter uses.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzlj;

import java.util.List;
import java.util.Map;

public final class ForwardingMeasurement extends AbstractMeasurement {

    public final zzlj measurementBridge;

    /**
     * Fails fast on a null delegate, so the forwarding methods need no null checks of their own.
     */
    public ForwardingMeasurement(zzlj delegate) {
        Preconditions.checkNotNull(delegate);
        this.measurementBridge = delegate;
    }

    /**
     * Null source and name are passed as they are; how they are handled is up to the delegate's
     * zzd.
     */
    @Override
    public final Map getUserProperties(boolean flag) {
        return this.measurementBridge.zzd(null, null, flag);
    }

    /**
     * Code 4 lies outside 0 to 3, so a delegate using the AppMeasurementWrapper scheme takes its
     * default Boolean branch; each of these casts throws ClassCastException if the delegate
     * returns another type, while null passes through.
     */
    @Override
    public final Boolean getBooleanValue() {
        return (Boolean) this.measurementBridge.zzx(4);
    }

    @Override
    public final Integer getIntegerValue() {
        return (Integer) this.measurementBridge.zzx(3);
    }

    @Override
    public final String getStringValue() {
        return (String) this.measurementBridge.zzx(0);
    }

    @Override
    public final Long getLongValue() {
        return (Long) this.measurementBridge.zzx(1);
    }

    @Override
    public final Double getDoubleValue() {
        return (Double) this.measurementBridge.zzx(2);
    }

    @Override
    public final void zza(String source, String name, Bundle bundle) {
        this.measurementBridge.zza(source, name, bundle);
    }

    @Override
    public final void zzb(String source, String name, Bundle bundle, long timestamp) {
        this.measurementBridge.zzb(source, name, bundle, timestamp);
    }

    @Override
    public final Map zzd(String source, String name, boolean flag) {
        return this.measurementBridge.zzd(source, name, flag);
    }

    @Override
    public final void zze(zzjo listener) {
        this.measurementBridge.zze(listener);
    }

    @Override
    public final void zzf(zzjp interceptor) {
        this.measurementBridge.zzf(interceptor);
    }

    @Override
    public final void zzg(zzjp interceptor) {
        this.measurementBridge.zzg(interceptor);
    }

    @Override
    public final String zzh() {
        return this.measurementBridge.zzh();
    }

    @Override
    public final String zzi() {
        return this.measurementBridge.zzi();
    }

    @Override
    public final String zzj() {
        return this.measurementBridge.zzj();
    }

    @Override
    public final String zzk() {
        return this.measurementBridge.zzk();
    }

    @Override
    public final long zzl() {
        return this.measurementBridge.zzl();
    }

    @Override
    public final void zzm(String name) {
        this.measurementBridge.zzm(name);
    }

    @Override
    public final void zzn(String name) {
        this.measurementBridge.zzn(name);
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.measurementBridge.zzo(bundle);
    }

    @Override
    public final void zzp(String source, String name, Bundle bundle) {
        this.measurementBridge.zzp(source, name, bundle);
    }

    @Override
    public final List zzq(String source, String name) {
        return this.measurementBridge.zzq(source, name);
    }

    /**
     * Returns whatever the delegate reports, not a fixed value.
     */
    @Override
    public final int zzr(String name) {
        return this.measurementBridge.zzr(name);
    }

    @Override
    public final Object zzx(int type) {
        return this.measurementBridge.zzx(type);
    }
}
