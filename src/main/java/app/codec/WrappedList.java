package app.codec;

/**
 * The values of one key of a list multimap.
 */
import java.util.List;

public class WrappedList extends WrappedCollection {
    public WrappedList(Object owner, Object key, List delegate, WrappedCollection ancestor) {
        super(owner, key, delegate, ancestor);
    }
}
