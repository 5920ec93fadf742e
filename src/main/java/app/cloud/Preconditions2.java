package app.cloud;

/**
 * Static checks used by the component code. mainThread is looked up once by its first user and
 * cached here.
 */
public final class Preconditions2 {
    public static volatile Thread mainThread;

    public static void checkState(boolean expression, String errorMessageTemplate, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, args));
        }
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, args));
        }
    }
}
