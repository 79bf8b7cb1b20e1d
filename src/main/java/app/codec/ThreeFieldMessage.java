package app.codec;

/**
 * What ThreeFieldMessageEncoder takes; nothing here reads its fields.
 */
public final class ThreeFieldMessage {
}
