package app.codec;

/**
 * What NfEncoder takes; nothing here reads its fields.
 */
public final class NfMessage {
}
