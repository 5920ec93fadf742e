package app.callbacks;

import kotlin.Function;

/**
 * Function type taking three untyped arguments and returning an Object.
 */
public interface Callback3 extends Function {
    /** Evaluates the lambda with the given arguments and returns the result. */
    Object invoke(Object p1, Object p2, Object p3);
}
