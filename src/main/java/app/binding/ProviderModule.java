package app.binding;

/**
 * Holds one provider, built once in the constructor and never replaced.
 */
public final class ProviderModule implements x7.a_2, x7.f, z7.a_2 {

    public final ApplicationComponent parent;
    public final ProviderModule self;

    public final a8.c provider;

    public ProviderModule(ApplicationComponent parent) {
        final ProviderModule providerModule = this;
        this.self = providerModule;
        this.parent = parent;
        DefaultProvider defaultProvider = new DefaultProvider();
        // Caching wrapper around the default provider
        a8.a_2 cachedProvider = new a8.a_2();
        cachedProvider.b = a8.a_2.c;
        cachedProvider.a = defaultProvider;
        // Only the wrapper is kept; defaultProvider stays local and is reached only through it.
        this.provider = cachedProvider;
    }
}
