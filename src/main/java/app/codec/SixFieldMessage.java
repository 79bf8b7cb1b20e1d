package app.codec;

/**
 * What SixFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class SixFieldMessage {
}
