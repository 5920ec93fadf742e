package app.callbacks;

import kotlin.Function;

/**
 * Function type taking two untyped arguments and returning an Object.
 */
public interface Callback2 extends Function {
    /** Evaluates the lambda with the given arguments and returns the result. */
    Object invoke(Object p1, Object p2);
}
