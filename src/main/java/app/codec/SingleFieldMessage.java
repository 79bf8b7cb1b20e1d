package app.codec;

/**
 * What SingleFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class SingleFieldMessage {
}
