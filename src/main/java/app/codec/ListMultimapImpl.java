package app.codec;

/**
 * A multimap that keeps each key's values in a list.
 */
public abstract class ListMultimapImpl extends MultimapBase {
}
