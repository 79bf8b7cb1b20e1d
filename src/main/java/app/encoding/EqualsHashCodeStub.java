package app.encoding;

/**
 * Overrides equals and hashCode on a class that has no fields.
 */
public final class EqualsHashCodeStub {
    @Override
    public final boolean equals(Object any) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
