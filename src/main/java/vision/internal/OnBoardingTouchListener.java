package vision.internal;

/**
 * The values of one key of a multimap, which a CheckedIterator walks.
 */
import java.util.Collection;

public abstract class OnBoardingTouchListener {
    /** The values that a CheckedIterator walks; replaced when the key's collection is swapped. */
    public Collection backingCollection;
    public SizeCounter sizeHolder;

    /** Takes the key's current collection if this one was emptied and replaced. */
    public abstract void refreshIfNeeded();

    /** Drops the key once its collection is empty. */
    public abstract void updateSize();
}
