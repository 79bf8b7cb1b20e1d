/*
 * Final class that overrides only equals and hashCode and declares no state.
 */
package app.encoding;

public final class Key1 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
