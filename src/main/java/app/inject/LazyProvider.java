package app.inject;

import app.provider.ProviderFactory;

/**
 * Marker type accepted by ScopedProvider.of; it adds no methods of its own.
 */
public interface LazyProvider extends ProviderFactory {}
