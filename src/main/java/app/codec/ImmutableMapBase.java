package app.codec;

/**
 * A map that does not change once built.
 */
public abstract class ImmutableMapBase {
    public abstract Object get(Object key);
}
