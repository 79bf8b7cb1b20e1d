package app.codec;

/**
 * What EncoderForUfType takes; nothing here reads its fields.
 */
public final class UfMessage {
}
