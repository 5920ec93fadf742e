/*
 * Static helpers that each wrap one small step: summing encoded sizes, building or appending to
 * strings, and forwarding messages to logging channels. They keep no state. Helpers that take a
 * StringBuilder change the caller's builder, so its earlier contents appear in any result.
 */
package androidx.savedstate;

import android.os.Bundle;
import android.os.Parcel;

import com.applovin.impl.sdk.o_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.v4_2;
import com.applovin.mediation.MaxAdListener;
import com.applovin.shadow.okio.Path;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdt;
import com.google.android.gms.internal.ads.zzhvt;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.libraries.places.internal.zzacx;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LoggingUtils {
    /**
     * Routes the message through service.zzaV() to its zze channel; logWarning uses zzb on the
     * same object.
     */
    public static void logError(zzib service, String message) {
        service.zzaV().zze().zza(message);
    }

    /**
     * Adds first and second to the size zzacx.zzA gives for value.
     */
    public static int computeEncodedSize(int value, int first, int second) {
        return zzacx.zzA(value) + first + second;
    }

    public static int intStringLength(int value, int extra) {
        return String.valueOf(value).length() + extra;
    }

    public static int computeSizeInt(int value, int first, int second) {
        return zzhvt.zzA(value) + first + second;
    }

    /**
     * third is the only term subtracted: for example (1, 2, 3, 4) gives 1 + 2 - 3 + 4 = 4.
     */
    public static int sumWithOffsets(int first, int second, int third, int fourth) {
        return first + second - third + fourth;
    }

    public static int sumFive(int first, int second, int third, int fourth, int fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * A null text throws NullPointerException.
     */
    public static int stringLengthPlus(int first, int second, String text) {
        return text.length() + first + second;
    }

    public static v4_2 createTimedValue(String key, long duration, TimeUnit timeUnit) {
        // The duration becomes milliseconds before it is boxed, so 2 with TimeUnit.SECONDS stores
        // 2000.
        return v4_2.a(key, Long.valueOf(timeUnit.toMillis(duration)));
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled right after the binder is read, so the caller must not touch it
        // again.
        parcel.recycle();
        return wrapper;
    }

    public static Object getListItem(zzbk command, int count, List list, int index) {
        // zzh.zza runs on the command name before the lookup. An index outside the list makes get
        // throw IndexOutOfBoundsException.
        zzh.zza(command.name(), count, list);
        return list.get(index);
    }

    /**
     * Appends to the caller's builder and returns its whole contents. With an empty builder,
     * ("a=", 3, 4, ",") gives "a=3,4".
     */
    public static String buildString(int first, int second, String prefix, String separator, StringBuilder sb) {
        sb.append(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        return sb.toString();
    }

    public static String concatWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    public static String appendAndBuild(StringBuilder sb, String prefix, int value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static KotlinNothingValueException keyNotFoundError(String key) {
        // The exception is returned only if keyOrValueNotFoundError returns normally.
        SavedStateReaderKt.keyOrValueNotFoundError(key);
        return new KotlinNothingValueException();
    }

    public static JSONArray getJsonArray(String key, JSONObject json) {
        // A new empty JSONArray is passed as the fallback for JsonUtils.getJSONArray.
        return JsonUtils.getJSONArray(json, key, new JSONArray());
    }

    /**
     * Does the same appends as buildString but leaves the builder for the caller to finish.
     */
    public static void appendAll(int first, int second, String prefix, String separator, StringBuilder sb) {
        sb.append(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    public static void putCurrentTime(Bundle bundle, String key) {
        // The timestamp comes from zzt.zzk() instead of System.currentTimeMillis.
        bundle.putLong(key, zzt.zzk().currentTimeMillis());
    }

    public static void logWarning(zzib service, String message) {
        service.zzaV().zzb().zza(message);
    }

    /**
     * Any non-null value throws ClassCastException; null returns quietly.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void reportMessage(String prefix, String suffix, o_2 logger, String tag) {
        logger.a(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logMessage(String suffix, String prefix, String tag) {
        // The message is prefix followed by suffix, with a null suffix written as "null". Note
        // that suffix is the first parameter.
        zzdt.zzc(tag, prefix.concat(String.valueOf(suffix)));
    }

    public static void appendListenerAndReport(StringBuilder sb, MaxAdListener maxAdListener, o_2 logger, String tag) {
        // The listener's toString() output is appended before the whole builder is sent to the
        // logger under tag.
        sb.append(maxAdListener);
        logger.a(tag, sb.toString());
    }

    public static void appendAndLog(StringBuilder sb, String text, int value, String tag) {
        sb.append(text);
        sb.append(value);
        zzdt.zzc(tag, sb.toString());
    }

    public static void appendAndReport(StringBuilder sb, String text, o_2 logger, String tag) {
        sb.append(text);
        logger.a(tag, sb.toString());
    }

    /**
     * Same shape as computeEncodedSize, but the value's size comes from zzll.zzz.
     */
    public static int computeSizeTag(int value, int first, int second) {
        return zzll.zzz(value) + first + second;
    }

    public static int computeSizeWithFour(int value, int first, int second, int third) {
        return zzacx.zzA(value) + first + second + third;
    }

    public static int scaledMax(int value, int multiplier, int divisor, int offset, int minimum) {
        // Integer division truncates, and the product wraps on int overflow. With (10, 3, 4, 1,
        // 5), 30 / 4 = 7, plus 1 gives 8, and max(8, 5) returns 8. A divisor of 0 throws
        // ArithmeticException.
        return Math.max(((value * multiplier) / divisor) + offset, minimum);
    }
}
