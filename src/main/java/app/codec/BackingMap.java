package app.codec;

/**
 * A multimap as a map from each key to its collection of values.
 */
import java.util.Map;
import java.util.function.Supplier;

public abstract class BackingMap extends BaseMapViews {
    /** Each key's collection of values. */
    public final Map map;
    public final MultimapBase multimap;
    /** Supplies the multimap's key set. */
    public final Supplier keySetSupplier;

    protected BackingMap(Map map, MultimapBase multimap, Supplier keySetSupplier) {
        this.map = map;
        this.multimap = multimap;
        this.keySetSupplier = keySetSupplier;
    }
}
