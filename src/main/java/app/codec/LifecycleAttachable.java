package app.codec;

/**
 * The base of a multimap.
 */
public abstract class LifecycleAttachable {
    /** Adds value under key; false when the key's collection refuses it. */
    public abstract boolean put(Object key, Long value);

    /** The values of key, as a view bound to this multimap. */
    public abstract WrappedCollection createWrapper(Object key);
}
