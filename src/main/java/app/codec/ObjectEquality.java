package app.codec;

/**
 * Instances cannot be compared with equals or used as hash keys.
 */
public final class ObjectEquality {
    // Always fails with a NullPointerException.
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    // Always fails with a NullPointerException.
    @Override
    public final int hashCode() {
        throw null;
    }
}
