package app.codec;

/**
 * An enum constant with its number on the wire.
 */
public interface HasIntValue {
    int getValue();
}
