package app.binding;

/**
 * Each get call creates a new w7.j_2; this class holds no state.
 */
public final class DefaultProvider implements a8.c {
    @Override
    public final Object get() {
        return new w7.j_2();
    }
}
