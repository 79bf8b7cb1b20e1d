package app.codec;

/**
 * What FourFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class FourFieldMessage {
}
