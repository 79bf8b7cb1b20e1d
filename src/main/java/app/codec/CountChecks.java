package app.codec;

/**
 * Count checks of the multimap views.
 */
public final class CountChecks {
    private CountChecks() {
    }

    /** Returns value; throws IllegalArgumentException, naming it, when it is negative. */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
