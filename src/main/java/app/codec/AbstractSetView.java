package app.codec;

/**
 * A set view of a map.
 */
import java.util.AbstractSet;

public abstract class AbstractSetView extends AbstractSet {
    public final int kind;

    protected AbstractSetView(int kind) {
        this.kind = kind;
    }
}
