package vision.internal;

/**
 * A collection that cannot change after it is built.
 */
import java.util.AbstractCollection;

public abstract class AbstractImmutableCollection extends AbstractCollection {
}
