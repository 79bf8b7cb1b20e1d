package vision.internal;

/**
 * The values of one key of a multimap as a list: the multimap, the key, the values, and the list it was taken from.
 */
import java.util.List;

public abstract class ImmutableList {
    public final Object owner;
    public final Object key;
    public final List delegate;
    public final ImmutableList ancestor;

    protected ImmutableList(Object owner, Object key, List delegate, ImmutableList ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }
}
