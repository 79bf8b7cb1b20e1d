package app.codec;

/**
 * What FiveFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class FiveFieldMessage {
}
