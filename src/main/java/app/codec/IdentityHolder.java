/*
 * A final class with no state that overrides equals and hashCode.
 */
package app.codec;

public final class IdentityHolder {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
