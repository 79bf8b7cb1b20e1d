package app.support;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /** Returns value; throws NullPointerException for null. */
    public static <T> T verify(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
