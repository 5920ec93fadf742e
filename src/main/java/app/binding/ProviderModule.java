/*
 * Holds the parent ApplicationComponent and a single Provider: a ScopedProvider whose factory is a
 * DefaultProvider, which creates a new CloseableRegistry on each call.
 */
package app.binding;

import app.hilt.component.MediationHolder;
import app.hilt.component.ProviderMarker;
import app.inject.ScopedProvider;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

public final class ProviderModule implements MediationHolder, ProviderMarker, GeneratedComponent {

    public final ApplicationComponent parent;
    public final ProviderModule self;

    public final Provider provider;

    public ProviderModule(ApplicationComponent parent) {
        final ProviderModule providerModule = this;
        this.self = providerModule;
        this.parent = parent;
        DefaultProvider defaultProvider = new DefaultProvider();
        // Caching wrapper around the default provider
        ScopedProvider cachedProvider = new ScopedProvider();
        // The instance starts at the UNINITIALIZED marker, and both fields are set before the
        // wrapper is stored in the final provider field.
        cachedProvider.instance = ScopedProvider.UNINITIALIZED;
        cachedProvider.factory = defaultProvider;
        this.provider = cachedProvider;
    }
}
