package app.codec;

/**
 * The values of one key of a list multimap, over a list with fast indexed access.
 */
import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(Object owner, Object key, List delegate, WrappedCollection ancestor) {
        super(owner, key, delegate, ancestor);
    }
}
