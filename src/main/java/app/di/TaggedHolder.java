package app.di;

/**
 * Holds one object together with a kind number that tells its use; the holder itself does not
 * read either.
 */
public final class TaggedHolder {
    public final Object payload;
    public final int kind;

    public TaggedHolder(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }
}
