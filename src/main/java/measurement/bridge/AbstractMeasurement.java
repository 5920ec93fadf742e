/*
 * Extends zzlj with abstract typed accessors and a user-property map, which the bridge classes
 * implement over a zzib or over another zzlj.
 */
package measurement.bridge;

import com.google.android.gms.measurement.internal.zzlj;

import java.util.Map;

public abstract class AbstractMeasurement implements zzlj {
    public abstract Map getUserProperties(boolean flag);

    public abstract Boolean getBooleanValue();

    public abstract Integer getIntegerValue();

    public abstract String getStringValue();

    public abstract Long getLongValue();

    public abstract Double getDoubleValue();
}
