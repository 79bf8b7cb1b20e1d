package app.codec;

/**
 * Collects Long values under keys.
 */
public interface ValueStore {
    /** Adds value under key; false when it was not added. */
    boolean insertEntry(Object key, Long value);
}
