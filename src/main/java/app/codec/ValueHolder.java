package app.codec;

/**
 * The state of a SafeIdentifier; nothing here reads its fields.
 */
public final class ValueHolder {
}
