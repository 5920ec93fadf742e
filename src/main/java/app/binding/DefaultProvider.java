package app.binding;

import app.di.viewmodel.CloseableRegistry;
import app.inject.LazyProvider;

/**
 * Each get call creates a new CloseableRegistry; this class holds no state.
 */
public final class DefaultProvider implements LazyProvider {
    @Override
    public final Object get() {
        return new CloseableRegistry();
    }
}
