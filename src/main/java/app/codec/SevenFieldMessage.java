package app.codec;

/**
 * What SevenFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class SevenFieldMessage {
}
