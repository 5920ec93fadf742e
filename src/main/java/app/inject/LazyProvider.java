/*
 * Marker subtype of the javax.inject Provider that adds no methods and is the argument type of
 * ScopedProvider.of.
 */
package app.inject;

import javax.inject.Provider;

public interface LazyProvider extends Provider {}
