/*
 * Single-entry map stored as an array, with the key at index 0 and the value at index 1.
 */
package app.encoding;

import java.util.Objects;

/**
 * An {@link ImmutableMap} with exactly one entry.
 */
public final class SingletonMap extends ImmutableMap {
    public final transient Object[] entry;

    public SingletonMap(Object[] entry) {
        this.entry = entry;
    }

    /**
     * For entry {"a", 1}, get("a") returns 1, while get("b") and get(null) return null.
     */
    @Override
    public final Object get(Object obj) {
        return (obj == null || !this.entry[0].equals(obj)) ? null : Objects.requireNonNull(entry[1]);
    }

    @Override
    public final int size() {
        return 1;
    }
}
