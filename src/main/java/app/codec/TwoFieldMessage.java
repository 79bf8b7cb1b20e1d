package app.codec;

/**
 * What TwoFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class TwoFieldMessage {
}
