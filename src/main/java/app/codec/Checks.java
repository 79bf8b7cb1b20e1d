package app.codec;

/**
 * State checks of the multimap views.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException with message unless state holds. */
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
