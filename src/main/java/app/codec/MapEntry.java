package app.codec;

/**
 * A key and its value, which cannot be changed.
 */
import java.util.AbstractMap;

public final class MapEntry extends AbstractMap.SimpleImmutableEntry {
    public MapEntry(Object key, Object value) {
        super(key, value);
    }
}
