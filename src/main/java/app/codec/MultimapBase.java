package app.codec;

/**
 * A multimap whose values are kept in one collection for each key.
 */
public abstract class MultimapBase {
    /** How many values all keys hold together. */
    public int totalSize;
}
