package app.codec;

/**
 * A value that a CacheRefreshTask collects; nothing here reads its fields.
 */
public final class ActionBinder {
}
