package app.codec;

/**
 * What EightFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class EightFieldMessage {
}
