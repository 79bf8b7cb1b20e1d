package app.encoding;

/**
 * A map that does not change once built.
 */
public abstract class ImmutableMap {
    public abstract Object get(Object key);

    public abstract int size();
}
