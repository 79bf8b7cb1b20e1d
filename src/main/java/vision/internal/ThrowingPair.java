/*
 * Final class whose only members are overrides of equals and hashCode.
 */
package vision.internal;

public final class ThrowingPair {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
