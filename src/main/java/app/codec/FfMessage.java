package app.codec;

/**
 * What EncoderForFfType takes; nothing here reads its fields.
 */
public final class FfMessage {
}
