package app.callbacks;

import kotlin.Function;

/**
 * Function type taking one untyped argument and returning an Object.
 */
public interface Callback1 extends Function {
    /** Evaluates the lambda with the given arguments and returns the result. */
    Object invoke(Object p1);
}
