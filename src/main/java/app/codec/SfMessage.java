package app.codec;

/**
 * What SfEncoder takes; nothing here reads its fields.
 */
public final class SfMessage {
}
