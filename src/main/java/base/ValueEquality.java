package base;

/**
 * Null-safe equality of two values.
 */
import java.util.Objects;

public final class ValueEquality {
    private ValueEquality() {
    }

    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
