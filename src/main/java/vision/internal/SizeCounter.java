package vision.internal;

/**
 * The element count of a multimap, which its value collections keep up to date.
 */
public final class SizeCounter {
    public int size;
}
