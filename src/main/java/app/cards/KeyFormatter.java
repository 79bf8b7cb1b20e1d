package app.cards;

/**
 * Turns a value into a store key.
 */
public interface KeyFormatter {
    String toKey(Object obj);
}
