/*
 * Lets a Kotlin function act as a java.util.function.Predicate by calling it and unboxing the
 * Boolean it returns. The variant only chooses the cast: 4 and 8 cast the delegate to
 * androidx.room.g, and every other value casts it to SensorIdPredicate.
 */
package app.sensor.monitor;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
    public final int variant;
    public final kotlin.Function delegate;

    public PredicateAdapter(int i, kotlin.Function callback1) {
        this.variant = i;
        this.delegate = callback1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // If the delegate's type does not match the variant, the cast throws ClassCastException,
        // and a null result throws NullPointerException when unboxed.
        switch (this.variant) {
            case 0:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
            case 2:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((androidx.room.g) this.delegate).invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
            case 6:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
            case 7:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
            case 8:
                return ((Boolean) ((androidx.room.g) this.delegate).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((SensorIdPredicate) this.delegate).invoke(obj)).booleanValue();
        }
    }
}
