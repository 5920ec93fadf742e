package app.callbacks;

import kotlin.Function;

/**
 * Function type with no arguments; invoke returns its result as Object.
 */
public interface Callback0 extends Function {
    /** Evaluates the lambda and returns the result. */
    Object invoke();
}
