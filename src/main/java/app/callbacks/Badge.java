/*
 * Marker interface extending kotlin.Function; it declares no methods of its own.
 */
package app.callbacks;

import kotlin.Function;

public interface Badge extends Function {}
